/*
 * Supplies the activity's view-model store, looked up from the activity on each call.
 */
package com.ixvalin.kaching

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

public class CintCompleteStore(private val activity: ComponentActivity) : Function0<ViewModelStore> {
    override operator fun invoke(): ViewModelStore = activity.viewModelStore
}
