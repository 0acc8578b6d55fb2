/*
 * Draws an activity's decor view into an ARGB bitmap of the same size, optionally dimmed with a
 * dialog's window centred on top. The result is written as a PNG under target/screens, relative to
 * the working directory.
 */
package com.welnoren.global.remote.roku

import android.app.Activity
import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.Canvas
import java.io.File

/**
 * Saves what a person sees of [activity] as target/screens/[name].png. Drawing needs the test
 * class in `@GraphicsMode(GraphicsMode.Mode.NATIVE)` and the activity `.visible()`.
 */
fun saveScreen(activity: Activity, name: String) {
    val view = activity.window.decorView
    // A width or height of 0, as before layout, makes createBitmap throw; this is why the activity
    // must be visible.
    val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
    view.draw(Canvas(bitmap))
    savePng(bitmap, name)
}

/**
 * Saves what a person sees while [dialog] is up over [activity] as target/screens/[name].png: the
 * screen, dimmed, with the dialog's window centred on it.
 */
fun saveDialogScreen(activity: Activity, dialog: Dialog, name: String) {
    val screen = activity.window.decorView
    val window = dialog.window!!.decorView
    val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    screen.draw(canvas)
    // Black at alpha 0x99, about 60 percent, dims the screen behind the dialog.
    canvas.drawColor(0x99000000.toInt())
    // Centres the dialog. For example, a 600 px wide window on a 720 px screen is shifted (720 -
    // 600) / 2 = 60 px.
    canvas.translate((screen.width - window.width) / 2f, (screen.height - window.height) / 2f)
    window.draw(canvas)
    savePng(bitmap, name)
}

private fun savePng(bitmap: Bitmap, name: String) {
    val dir = File("target/screens").apply { mkdirs() }
    // PNG is lossless, so the quality of 100 has no effect. use closes the stream even if compress
    // throws.
    File(dir, "$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
}
