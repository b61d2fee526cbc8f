/*
 * Robolectric tests drive the launched activity through its Compose UI and view tree, checking the
 * top bar, the options menu, the tap-to-dismiss images, outgoing link intents and the embedded
 * player. The launch() and close() methods run around every test, so no screen state carries over
 * between tests. Link taps are checked by taking the next activity start recorded by the shadowed
 * application.
 */
package com.example.msrnappmkii

import android.app.Application
import android.content.Intent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.core.view.children
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.espresso.Espresso
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

@RunWith(AndroidJUnit4::class)
class MainActivityTest {
    /**
     * An empty compose rule launches nothing itself; it finds the Compose content of the activity
     * that launch() starts.
     */
    @get:Rule
    val compose = createEmptyComposeRule()
    private lateinit var scenario: ActivityScenario<MainActivity>

    private val application = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Each menu label is paired with the URL it should open; the labels are also the exact
     * on-screen text the tests search for.
     */
    private val menuLinks = mapOf(
        "LBG Facebook" to "https://www.facebook.com/lakesidebroadcast/",
        "LBG Twitter" to "https://x.com/lakesidebroadcast",
        "Victor Hale Twitter" to "https://x.com/victorhale",
        "Pine Ash Hour on Spotify" to "https://open.spotify.com/show/7k3Ig4VYbkLoapo9Wulqoa",
        "Reed Winter Spotify" to "https://open.spotify.com/show/4exeaGcaIqOWNUyARh8ODY",
        "Contact Us" to "https://lakeside-broadcast.example/contact-us/",
        "About the App" to "https://lakeside-broadcast.example/app-page/",
    )

    // Every test starts the app as the launcher does: through the manifest's MAIN/LAUNCHER entry.
    @Before
    fun launch() {
        // The non-null assertion fails the test outright if the package declares no launcher
        // activity.
        scenario = ActivityScenario.launch(application.packageManager.getLaunchIntentForPackage(application.packageName)!!)
    }

    @After
    fun close() = scenario.close()

    private fun openMenu() = compose.onNodeWithContentDescription("Options Menu").performClick()

    private fun assertViewed(url: String) {
        // The oldest recorded start is removed from the queue, so each call checks a new one; if
        // nothing was started, the result is null and the next line throws.
        val intent = shadowOf(application).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals(url, intent.dataString)
    }

    /**
     * Depth-first search that returns the first WebView in child order, or null when the subtree
     * holds none.
     */
    private fun View.findWebView(): WebView? =
        this as? WebView ?: (this as? ViewGroup)?.children?.firstNotNullOfOrNull { it.findWebView() }

    @Test
    fun startShowsTopBar() {
        compose.onNodeWithText("Lakeside Broadcast Group Mobile").assertIsDisplayed()
    }

    @Test
    fun optionsMenuShowsEightEntriesAndDismisses() {
        openMenu()
        (menuLinks.keys + "Livestream Schedule").forEach { compose.onNodeWithText(it).assertIsDisplayed() }
        Espresso.pressBack()
        compose.onNodeWithText("Livestream Schedule").assertDoesNotExist()
    }

    @Test
    fun menuLinksCloseMenuAndViewTheirUrl() {
        menuLinks.forEach { (label, url) ->
            openMenu()
            compose.onNodeWithText(label).performClick()
            compose.onNodeWithText(label).assertDoesNotExist()
            assertViewed(url)
        }
    }

    @Test
    fun livestreamEntryShowsScheduleUntilTapped() {
        openMenu()
        compose.onNodeWithText("Livestream Schedule").performClick()
        // assertIsDisplayed returns the same node, so the tap lands on the image just confirmed
        // visible.
        compose.onNodeWithContentDescription("Image of Livestream schedule").assertIsDisplayed().performClick()
        compose.onNodeWithContentDescription("Image of Livestream schedule").assertDoesNotExist()
    }

    @Test
    fun contactInfoShowsCardUntilTapped() {
        compose.onNodeWithContentDescription("Contact Info").performClick()
        compose.onNodeWithContentDescription("Image of contact info").assertIsDisplayed().performClick()
        compose.onNodeWithContentDescription("Image of contact info").assertDoesNotExist()
    }

    @Test
    fun logoButtonsViewTheirSites() {
        mapOf(
            "Lakeside Broadcast Group Logo" to "https://www.lakeside-broadcast.example",
            "Victor Hale" to "https://www.victor-hale.example",
            "Pine Ash Hour Logo" to "https://lakeside-broadcast.example/pine-ash/",
        ).forEach { (description, url) ->
            compose.onNodeWithContentDescription(description).performClick()
            assertViewed(url)
        }
    }

    @Test
    fun playerLoadsStreamPageAndKeepsItInPlace() {
        scenario.onActivity { activity ->
            val webView = activity.window.decorView.findWebView()!!
            val touches = shadowOf(webView).onTouchListener
            assertEquals("https://lakeside-broadcast.example/app-streaming-page/#loadhere", shadowOf(webView).lastLoadedUrl)
            assertTrue(webView.settings.javaScriptEnabled)
            // A true result means the client handles the navigation itself, so the page is not
            // replaced inside the player.
            assertTrue(webView.webViewClient.shouldOverrideUrlLoading(webView, null as WebResourceRequest?))
            assertFalse(webView.isVerticalScrollBarEnabled || webView.isHorizontalScrollBarEnabled)
            // Move events are consumed, which blocks drag scrolling, while a down event is passed
            // on so taps still reach the page.
            assertTrue(touches.onTouch(webView, MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 0f, 0f, 0)))
            assertFalse(touches.onTouch(webView, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0)))
        }
    }

    @Test
    fun greetingShowsHelloText() {
        // setContent replaces the launched screen with only the two greeting composables.
        scenario.onActivity { it.setContent { Column { Greeting("Listener"); GreetingPreview() } } }
        compose.onNodeWithText("Hello Listener!", substring = true).assertIsDisplayed()
        compose.onNodeWithText("Hello Android! Pine Ash Hour Co-Host Sam built this app with Android Studio and Google AI.")
            .assertIsDisplayed()
    }
}
