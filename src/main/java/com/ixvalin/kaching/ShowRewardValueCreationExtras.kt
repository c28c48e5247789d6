/*
 * Supplies view-model creation extras, using the producer's result when one is given and otherwise
 * the activity's defaults.
 */
package com.ixvalin.kaching

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class ShowRewardValueCreationExtras(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
): () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke()
            ?: activity.defaultViewModelCreationExtras
    }
}
