package records

/**
 * One native library (.so) that can be installed: its name (libNAME.so), its version and the file
 * it is installed from.
 */
class InstallRecord(private val name: String, val version: Int, val sourcePath: String) {

    fun name(): String = name

    override fun toString(): String = "InstallRecord(name=$name, version=$version, source=$sourcePath)"
}
