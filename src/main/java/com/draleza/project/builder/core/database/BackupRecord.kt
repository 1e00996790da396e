package com.draleza.project.builder.core.database

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One world saved before a building was unpacked into it: backupFile is a zip of the world folder.
 */
@Entity(tableName = "backups")
data class BackupRecord(
    @PrimaryKey(autoGenerate = true) var id: Int? = null,
    var worldDir: String = "",
    var worldName: String = "",
    var building: String = "",
    var backupFile: String = ""
)
