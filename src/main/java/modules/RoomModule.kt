package modules

import androidx.lifecycle.LifecycleOwner
import dagger.Module

/**
 * Takes the process lifecycle owner from App; the database itself is reached through AppDB.
 */
@Module
class RoomModule(private val lifecycleOwner: LifecycleOwner)
