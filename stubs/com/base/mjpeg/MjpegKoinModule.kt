// Small replacement for the unserved com.base streaming library, written from the app's calls.
package com.base.mjpeg

/** The module's Koin definitions: `MjpegKoinModule().module` (org.koin.ksp.generated). */
class MjpegKoinModule

/** The Koin scope that holds one run of the module, from startModule to stopModule. */
class MjpegKoinScope
