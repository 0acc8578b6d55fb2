package com.welnoren.global.remote.roku

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import java.io.File

/**
 * Saves what a person sees of [activity] as target/screens/[name].png. Drawing needs the test
 * class in `@GraphicsMode(GraphicsMode.Mode.NATIVE)` and the activity `.visible()`.
 */
fun saveScreen(activity: Activity, name: String) {
    val view = activity.window.decorView
    val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
    view.draw(Canvas(bitmap))
    val dir = File("target/screens").apply { mkdirs() }
    File(dir, "$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
}
