package com.example.schedulink

import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/**
 * The resources the code and the binding classes need: aapt's table with the committed R.java ids, every
 * layout inflated under the app theme (through its binding class where there is one, so every bound id
 * and view type is checked), in the default and in a wide night configuration, and every R reference
 * of the app's sources present in the table.
 */
@RunWith(RobolectricTestRunner::class)
class ResourcesTest {

    @Test
    fun everyLayoutInflatesThroughItsBindingUnderTheAppTheme() {
        for (qualifiers in listOf("", "+w900dp-night")) {
            if (qualifiers.isNotEmpty()) RuntimeEnvironment.setQualifiers(qualifiers)
            val activity = Robolectric.buildActivity(AppCompatActivity::class.java)
                .also { it.get().setTheme(R.style.Theme_Schedulink) }
                .setup().get()
            val inflater = activity.layoutInflater
            val parent = FrameLayout(activity)
            var viaBinding = 0
            for (field in R.layout::class.java.fields) {
                val binding = bindingClass(field.name)
                try {
                    if (binding == null) {
                        inflater.inflate(field.getInt(null), parent, false)
                    } else {
                        viaBinding++
                        val inflate = binding.getMethod(
                            "inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType
                        )
                        inflate.invoke(null, inflater, parent, false) as ViewBinding
                    }
                } catch (e: Exception) {
                    throw AssertionError("layout ${field.name} ($qualifiers)", e.cause ?: e)
                }
            }
            assertTrue("binding classes found: $viaBinding", viaBinding >= 68)
        }
        assertTrue(RuntimeEnvironment.getApplication().resources.getBoolean(R.bool.is_expanded_layout))
        assertEquals(3, RuntimeEnvironment.getApplication().resources.getInteger(R.integer.facility_list_span))
    }

    @Test
    fun everyResourceTheSourcesNameExists() {
        val context = RuntimeEnvironment.getApplication()
        val refs = File("src/main/java/com/example/schedulink").walk()
            .filter { it.isFile && it.extension in setOf("kt", "java") && it.name != "R.java" && "databinding" !in it.path }
            .flatMap { Regex("""(?<![\w.])R\.(\w+)\.(\w+)""").findAll(it.readText()).map { m -> m.groupValues[1] to m.groupValues[2] } }
            .toSortedSet(compareBy({ it.first }, { it.second }))
        assertTrue(refs.size > 150)
        val missing = refs.filter { (type, name) ->
            val id = runCatching { Class.forName("com.example.schedulink.R$$type").getField(name).getInt(null) }.getOrNull()
            id == null || runCatching { context.resources.getResourceName(id) }.isFailure
        }
        assertEquals(emptyList<Pair<String, String>>(), missing)
        assertEquals("Schedulink", context.getString(R.string.app_name))
        assertEquals("YOUR_WEB_CLIENT_ID", context.getString(R.string.google_web_client_id))
        assertEquals("anim/stay", context.resources.getResourceName(R.anim.stay).substringAfter(':'))
        AnimationUtils.loadAnimation(context, R.anim.conflict_icon_pulse)
    }

    private fun bindingClass(layout: String): Class<*>? {
        val name = layout.split('_').joinToString("") { it.replaceFirstChar(Char::uppercaseChar) } + "Binding"
        return runCatching { Class.forName("com.example.schedulink.databinding.$name") }.getOrNull()
    }
}
