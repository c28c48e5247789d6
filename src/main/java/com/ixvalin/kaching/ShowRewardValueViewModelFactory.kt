/*
 * Function object returning the activity's default view-model factory, for places that expect a
 * factory supplier.
 */
package com.ixvalin.kaching

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ShowRewardValueViewModelFactory(
    private val activity: ComponentActivity
): () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
