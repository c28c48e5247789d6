/*
 * Supplies a callback that answers false every time it is invoked.
 */
package com.ixvalin.kaching

public object AppBarNoTopLevel : Function0<Boolean> {
    override operator fun invoke(): Boolean = false
}
