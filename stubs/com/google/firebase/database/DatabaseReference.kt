// Stand-in for Firebase Realtime Database (see FirebaseDatabase.kt): a path into the shared tree.
package com.google.firebase.database

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

private val invalidPath = Regex("[.#\$\\[\\]]")

class DatabaseReference internal constructor(private val path: List<String>) {

    private val database = FirebaseDatabase.getInstance()

    val key: String?
        get() = path.lastOrNull()

    // As by the service, a path holding '.', '#', '$', '[' or ']' is refused.
    fun child(pathString: String): DatabaseReference {
        require(!pathString.contains(invalidPath)) { "Invalid Firebase Database path: $pathString" }
        return DatabaseReference(path + pathString.split('/').filter { it.isNotEmpty() })
    }

    // Keys are the time and a counter, so a later key sorts after an earlier one.
    fun push(): DatabaseReference =
        child(String.format("-%013d%06d", System.currentTimeMillis(), database.pushCount++))

    fun setValue(value: Any?): Task<Void> {
        database.write(path, value)
        return Tasks.forResult(null)
    }

    fun updateChildren(update: Map<String, Any?>): Task<Void> {
        for ((childPath, value) in update) child(childPath).setValue(value)
        return Tasks.forResult(null)
    }

    fun removeValue(): Task<Void> = setValue(null)

    fun get(): Task<DataSnapshot> = Tasks.forResult(DataSnapshot(key, database.read(path)))

    fun addValueEventListener(listener: ValueEventListener): ValueEventListener {
        database.listeners.add(path to listener)
        listener.onDataChange(DataSnapshot(key, database.read(path)))
        return listener
    }

    fun removeEventListener(listener: ValueEventListener) {
        database.listeners.removeAll { it.first == path && it.second === listener }
    }
}
