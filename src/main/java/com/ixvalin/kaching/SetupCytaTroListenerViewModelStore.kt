/*
 * Function object that hands out the given activity's own view-model store, scoping view models to
 * it.
 */
package com.ixvalin.kaching

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class SetupCytaTroListenerViewModelStore(private val activity: ComponentActivity): () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }

}
