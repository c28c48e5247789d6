/*
 * Supplies view-model creation extras: the producer's result when a producer was passed, and
 * otherwise the activity's default extras.
 */
package com.ixvalin.kaching

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

public class OnCreateCreationExtras(private val extrasProducer: Function0<CreationExtras>?, private
        val activity: ComponentActivity) : Function0<CreationExtras> {
    override operator fun invoke(): CreationExtras = extrasProducer?.invoke() ?:
            activity.defaultViewModelCreationExtras
}
