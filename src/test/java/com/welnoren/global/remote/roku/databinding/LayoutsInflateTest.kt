/*
 * Finds every generated view-binding class by listing the compiled class files on disk and
 * inflates each one by reflection. All failures are collected into one list, so a single run
 * reports every broken layout instead of stopping at the first. Two layouts are then rendered to
 * PNG. inflate prefers a binding's three-argument inflate and falls back to the one-argument form.
 * save measures the view at a fixed width, lays it out and draws it into a bitmap.
 */
package com.welnoren.global.remote.roku.databinding

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import com.welnoren.rokuremote.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Every binding class inflates its layout in the app's theme and finds each view it binds; a
 * dialog and a list item are saved as PNGs under target/screens/.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class LayoutsInflateTest {
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)

    @Test
    fun eachBindingInflatesItsLayout() {
        // The path is relative to the working directory, so the test must run from the module root
        // with classes compiled into target/classes. Otherwise list() returns null and the !!
        // fails the test.
        val names = File("target/classes/com/welnoren/global/remote/roku/databinding").list()!!
            .filter { it.endsWith("Binding.class") }
        val failed = names.mapNotNull { name ->
            runCatching { inflate(name.removeSuffix(".class")) }.exceptionOrNull()?.let { "$name: ${it.cause ?: it}" }
        }
        assertEquals(emptyList<String>(), failed)
        save(inflate("DialogExitAppBinding"), "resources-dialog-exit-app")
        save(inflate("ItemTvBinding"), "resources-item-tv")
    }

    private fun inflate(binding: String): View {
        val type = Class.forName("com.welnoren.global.remote.roku.databinding.$binding")
        val inflater = LayoutInflater.from(context)
        // A throwaway FrameLayout parent with attach false lets the root's LayoutParams resolve
        // without adding the view. map runs outside runCatching, so an exception from invoke
        // propagates. Only a missing three-argument method leads to the one-argument fallback.
        val result = runCatching { type.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType) }
            .map { it.invoke(null, inflater, FrameLayout(context), false) }
            .getOrElse { type.getMethod("inflate", LayoutInflater::class.java).invoke(null, inflater) }
        // getRoot is looked up by reflection because the binding type is known only by name.
        return type.getMethod("getRoot").invoke(result) as View
    }

    private fun save(view: View, name: String) {
        // 720 px is 360dp at xhdpi's density of 2, matching the configured qualifiers. The height
        // is UNSPECIFIED, so the view takes its natural height.
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        // maxOf keeps a view that measures zero high from reaching createBitmap, which rejects a
        // zero dimension.
        val bitmap = Bitmap.createBitmap(view.measuredWidth, maxOf(1, view.measuredHeight), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val dir = File("target/screens").apply { mkdirs() }
        File(dir, "$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
