package persistence

import java.io.File

/** The folder the app keeps its own files in. */
class AppFiles(val root: File)
