/*
 * Backs up a world folder, then overwrites it with a building archive downloaded from Firebase
 * Storage, and can undo this from the saved backup. importBuilding downloads the archive to the
 * cache, zips the current world into filesDir/backups, records the backup in BuilderDB, then
 * unpacks the building over the world. restoreBackup reverses those steps. zip and unzip handle
 * files only, with entry names relative to the world folder, so a backup unpacks into the same
 * layout.
 */
package com.draleza.project.builder.repository

import android.content.Context
import android.net.Uri
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import com.draleza.project.builder.core.database.BackupRecord
import com.draleza.project.builder.core.database.BuilderDB
import com.draleza.project.commons.AppPreferences
import com.draleza.project.core.models.ItemModel
import com.google.android.gms.tasks.Tasks
import com.google.firebase.storage.FirebaseStorage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File
import java.io.InputStream
import java.net.URL
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream
import java.util.zip.ZipOutputStream

class BuilderRepository(private val context: Context) {

    /**
     * Worlds are read once, on first access through getWorldsFolders, so later changes on disk are
     * not picked up.
     */
    private val worldsFolderMap by lazy { MutableLiveData(readWorlds()) }
    fun getWorldsFolders(): LiveData<HashMap<String, String>> = worldsFolderMap

    // World folder -> world name, from each folder's levelname.txt in the chosen worlds folder
    private fun readWorlds() = HashMap(File(Uri.parse(AppPreferences.getFolderUri(context)).path ?: "").listFiles().orEmpty()
        .filter { File(it, "levelname.txt").isFile }.associate { it.path to File(it, "levelname.txt").readText().trim() })

    // Imported state
    private val imported by lazy { MutableLiveData<Boolean>() }
    /**
     * Every call posts to the same imported LiveData, so observers from an earlier call also see
     * later results.
     */
    fun importBuilding(building: ItemModel,
                       worldDir: String,
                       worldName: String,
                       lifecycleOwner: LifecycleOwner): LiveData<Boolean> {

        lifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            imported.postValue(try {
                // Tasks.await blocks this IO thread until the download URL resolves; a failure
                // throws and is posted as false.
                val url = Tasks.await(FirebaseStorage.getInstance("gs://bucket.example").getReference(building.file_link).downloadUrl)
                val file = File(context.cacheDir, "building.zip").apply { URL(url.toString()).openStream().use { input -> outputStream().use { input.copyTo(it) } } }
                // Named by the current time in milliseconds, so imports made at different times
                // keep separate backups.
                val backup = File(context.filesDir, "backups/${System.currentTimeMillis()}.zip").apply { parentFile?.mkdirs() }
                // The backup is written and recorded before unzip touches the world, so a failed
                // extraction still leaves a record to restore from.
                zip(File(worldDir), backup)
                BuilderDB.getInstance(context)!!.builderQuery.insertRecord(BackupRecord(null, worldDir, worldName, building.name, backup.path))
                unzip(file.inputStream(), File(worldDir))
                true
            } catch (ex: Exception) {
                false
            })
        }
        return imported

    }

    /** Puts the record's world back as its backup holds it and drops the record. */
    fun restoreBackup(record: BackupRecord): Boolean {
        // The backup stream is opened before the world is deleted, so a missing backup file throws
        // with the world still intact.
        val backup = File(record.backupFile).inputStream()
        // Deleting first removes any files the building added that the backup lacks.
        File(record.worldDir).apply { deleteRecursively(); mkdirs() }
        unzip(backup, File(record.worldDir))
        BuilderDB.getInstance(context)!!.builderQuery.deleteRecord(record)
        // The result reflects only the backup file's deletion; earlier steps signal failure by
        // throwing.
        return File(record.backupFile).delete()
    }

    /**
     * Only files become entries, so empty folders are not kept in the backup.
     */
    private fun zip(dir: File, target: File) = ZipOutputStream(target.outputStream()).use { out ->
        dir.walkTopDown().filter { it.isFile }.forEach { out.putNextEntry(ZipEntry(it.toRelativeString(dir))); it.inputStream().use { input -> input.copyTo(out) } }
    }

    /**
     * Directory entries are skipped, and each file's parent folders are created instead.
     */
    private fun unzip(zip: InputStream, dir: File) = ZipInputStream(zip).use { input ->
        generateSequence { input.nextEntry }.filter { !it.isDirectory }.forEach { entry ->
            File(dir, entry.name).apply { parentFile?.mkdirs() }.outputStream().use { input.copyTo(it) }
        }
    }

}
