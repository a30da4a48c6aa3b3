// Stand-in for Realm, whose native library does not load on the JVM. It keeps the objects of each
// class in memory, writes them to one file in the app's files folder at the end of every
// transaction, and reads that file back when the default instance is first opened.
package io.realm

import android.content.Context
import java.io.File
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable

open class RealmObject : Serializable {
    @Transient
    private var deleted = false

    /** False once the object has been deleted from the Realm. */
    open val isValid: Boolean
        get() = !deleted

    internal fun markDeleted() {
        deleted = true
    }
}

class RealmList<E> : ArrayList<E>()

class RealmQuery<E : RealmObject> internal constructor(private val objects: List<E>) {
    fun findFirst(): E? = objects.firstOrNull()

    /**
     * This is a copy taken now, not Realm's live results that follow later changes.
     */
    fun findAll(): List<E> = objects.toList()
}

class Realm private constructor(private val file: File) {
    private val objects: MutableMap<String, MutableList<RealmObject>> = load()

    @Suppress("UNCHECKED_CAST")
    private fun load(): MutableMap<String, MutableList<RealmObject>> =
        if (file.exists()) {
            ObjectInputStream(file.inputStream()).use { it.readObject() as MutableMap<String, MutableList<RealmObject>> }
        } else {
            mutableMapOf()
        }

    @Suppress("UNCHECKED_CAST")
    fun <E : RealmObject> where(type: Class<E>) = RealmQuery(objects[type.name].orEmpty() as List<E>)

    /**
     * No transaction is checked for, whereas Realm throws IllegalStateException outside a write
     * transaction; the addition reaches the file only at the next executeTransaction.
     */
    fun <E : RealmObject> copyToRealm(value: E): E {
        objects.getOrPut(value.javaClass.name) { mutableListOf() }.add(value)
        return value
    }

    fun <E : RealmObject> delete(type: Class<E>) {
        objects.remove(type.name)?.forEach { it.markDeleted() }
    }

    /** Runs [transaction] and stores the result. */
    fun executeTransaction(transaction: (Realm) -> Unit) {
        synchronized(this) {
            transaction(this)
            ObjectOutputStream(file.outputStream()).use { it.writeObject(objects) }
        }
    }

    companion object {
        private var folder: File? = null
        private var defaultInstance: Realm? = null

        @JvmStatic
        fun init(context: Context) {
            folder = context.applicationContext.filesDir
            defaultInstance = null
        }

        @JvmStatic
        fun getDefaultInstance(): Realm = defaultInstance
            ?: Realm(File(checkNotNull(folder) { "Call Realm.init(context) first" }, "default.realm"))
                .also { defaultInstance = it }
    }
}
