/*
 * Builds a single-screen Compose interface for a broadcast group. The activity applies the theme
 * and hosts MainScreen, which draws a top bar with an overflow menu, an embedded web player and a
 * set of image buttons. Most controls follow the same path: they build an ACTION_VIEW intent from
 * a fixed web address and pass it to the system through the activity context, so a browser or
 * another installed app opens the page. The only in-app state is a few remembered Boolean flags.
 * Changing showMenu, showContactInfo or showLivestream causes recomposition, which opens the menu
 * or draws a full-size image card, and tapping that card clears its flag again.
 */
package com.example.msrnappmkii

import android.content.Intent
import android.os.Bundle
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.net.toUri
import com.example.msrnappmkii.ui.theme.MSRNAppmkIITheme
import com.example.msrnappmkii.ui.theme.Black1A
import com.example.msrnappmkii.ui.theme.MSRNOrange1A
import com.example.msrnappmkii.ui.theme.White1B

class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setContent replaces the activity's view with the Compose tree. Wrapping MainScreen in
        // the theme gives every Material component beneath it the theme's color scheme.
        setContent {
            MSRNAppmkIITheme {
                MainScreen()
            }
        }
    }
}

/**
 * Renders a fixed sentence with the given name inserted, so Greeting("Android") produces text that
 * starts "Hello Android!". The caller's modifier is passed through unchanged, so the call site
 * decides the layout.
 */
@Composable
fun Greeting(name: String, modifier: Modifier = Modifier) {
    Text(
        text = "Hello $name! Pine Ash Hour Co-Host Sam built this app with Android Studio and Google AI.",
        modifier = modifier
    )
}

/**
 * Android Studio's design view renders this preview function. It wraps Greeting in the app theme
 * so the preview uses the same colors as the running app.
 */
@Preview(showBackground = true)
@Composable
fun GreetingPreview() {
    MSRNAppmkIITheme {
        Greeting("Android")
    }
}
/**
 * The opt-in is required because Material3 marks TopAppBar as experimental API.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MainScreen(){
    // The contact icon toggles this flag and tapping the card clears it. remember keeps the value
    // across recompositions but not across configuration changes such as rotation, because it is
    // not rememberSaveable.
    var showContactInfo by remember { mutableStateOf(false) }
    // This is the context of the hosting activity, so startActivity can launch intents from it
    // without adding a new-task flag.
    val context = LocalContext.current
    // Controls whether the dropdown is expanded. The overflow button sets it, and it is cleared by
    // each menu item or by onDismissRequest when the user taps outside or presses back.
    var showMenu by remember { mutableStateOf(false) }
    var showFlag2 by remember { mutableStateOf(false) }
    var showFlag3 by remember { mutableStateOf(false) ;   }
    // Only the Livestream Schedule menu item sets this flag, and tapping the schedule image clears
    // it.
    var showLivestream by remember { mutableStateOf(false) ;   }

    // Scaffold passes padding values (it) that keep body content below the top bar, and every body
    // block applies them. The body children are not inside a shared Column, so they are placed at
    // the same origin and overlap, with later blocks drawn over earlier ones.
    Scaffold (
        topBar = { TopAppBar(
            title = { Text(text = "Lakeside Broadcast Group Mobile") },
            actions = {
                // Three vertical dot menu at the right
                IconButton(onClick = { showMenu = true } , modifier = Modifier
                    .size(64.dp) ) {
                    Icon(
                        imageVector = Icons.Default.MoreVert,
                        contentDescription = "Options Menu"
                    )
                }

                DropdownMenu(
                    expanded = showMenu,
                    onDismissRequest = { showMenu = false }
                ) {

                    // Every external menu item follows the same pattern. It first closes the menu
                    // so the menu is not still open when the user returns, then launches a view
                    // intent for a fixed address. startActivity throws ActivityNotFoundException
                    // if no installed app can handle the link.
                    DropdownMenuItem(
                        text = { Text("LBG Facebook") },
                        onClick = {
                            showMenu = false
                            val intent = Intent(
                                Intent.ACTION_VIEW,
                                "https://www.facebook.com/lakesidebroadcast/".toUri()
                            )
                            context.startActivity(intent)
                        }
                    )
                    DropdownMenuItem(
                        text = { Text("LBG Twitter") },
                        onClick = {
                            showMenu = false
                            val intent = Intent(
                                Intent.ACTION_VIEW,
                                "https://x.com/lakesidebroadcast".toUri()
                            )
                            context.startActivity(intent)
                        }
                    )
                    DropdownMenuItem(
                        text = { Text("Victor Hale Twitter") },
                        onClick = {
                            showMenu = false
                            val intent = Intent(
                                Intent.ACTION_VIEW,
                                "https://x.com/victorhale".toUri()
                            )
                            context.startActivity(intent)
                        }
                    )

                    DropdownMenuItem(
                        text = { Text("Pine Ash Hour on Spotify") },
                        onClick = {
                            showMenu = false
                            val intent = Intent(
                                Intent.ACTION_VIEW,
                                "https://open.spotify.com/show/7k3Ig4VYbkLoapo9Wulqoa".toUri()
                            )
                            context.startActivity(intent)
                        }
                    )

                    DropdownMenuItem(
                        text = { Text("Reed Winter Spotify") },
                        onClick = {
                            showMenu = false
                            val intent = Intent(
                                Intent.ACTION_VIEW,
                                "https://open.spotify.com/show/4exeaGcaIqOWNUyARh8ODY".toUri()
                            )
                            context.startActivity(intent)
                        }
                    )
                    DropdownMenuItem(
                        text = { Text("Contact Us") },
                        onClick = {
                            showMenu = false
                            val intent = Intent(
                                Intent.ACTION_VIEW,
                                "https://lakeside-broadcast.example/contact-us/".toUri()
                            )
                            context.startActivity(intent)
                        }
                    )

                    DropdownMenuItem(
                        text = { Text("About the App") },
                        onClick = {
                            showMenu = false
                            val intent = Intent(
                                Intent.ACTION_VIEW,
                                "https://lakeside-broadcast.example/app-page/".toUri()
                            )
                            context.startActivity(intent)
                        }
                    )
                    // This item opens nothing outside the app. It sets showLivestream, which draws
                    // the schedule image in the body.
                    DropdownMenuItem(
                        text = { Text("Livestream Schedule") },
                        onClick = {
                            showMenu = false
                            showLivestream = true
                        }
                    )
                }
                            },
            colors = TopAppBarDefaults.topAppBarColors(containerColor = MSRNOrange1A, titleContentColor = Black1A)


        ) }
    ) { it  ->
        Column( modifier = Modifier.padding(it).verticalScroll(rememberScrollState()) ) {
            // Pushes the web player 370dp down inside a column that scrolls vertically, so the
            // user scrolls that column to bring the player into view.
            Spacer(modifier = Modifier
                .height(370.dp))

            // Media player goes here.
            AndroidView(
                factory = { context ->
                    WebView(context).apply {
                        // The factory runs once, so AndroidView keeps the same WebView instance
                        // across recompositions.
                        webViewClient = WebViewClient()

                        // WebView disables JavaScript by default, so scripts on the loaded page
                        // run only because of this setting.
                        settings.javaScriptEnabled = true
                        // Block all navigation away from the loaded page
                        webViewClient = object : WebViewClient() {
                            // Returning true tells WebView the app has handled the navigation.
                            // Link taps and redirects started by the page are therefore dropped
                            // instead of loaded, and no other app is opened for them.
                            override fun shouldOverrideUrlLoading(
                                view: WebView?,
                                request: WebResourceRequest?
                            ): Boolean {
                                return true
                            }
                        }

                        // Hiding the scroll bars, together with the touch listener below, makes
                        // the page behave as a fixed panel that does not scroll.
                        isVerticalScrollBarEnabled = false
                        isHorizontalScrollBarEnabled = false
                        // Consume move events so the page itself can't be scrolled
                        setOnTouchListener { _, event ->
                            if (event.action == android.view.MotionEvent.ACTION_MOVE) true else false
                        }
                        // The first load happens here in the factory. The part of the address
                        // after # is not sent to the server and is only available to the page on
                        // the client side.
                        loadUrl("https://lakeside-broadcast.example/app-streaming-page/#loadhere")

                    }
                },
                update = { webView ->
                    webView.loadUrl("https://lakeside-broadcast.example/app-streaming-page/#loadhere")
                }
            )

        }
        Column( modifier = Modifier.padding(it)) {
            Surface(color = White1B) { }
        }
        // This layer stacks two logo buttons vertically with a 32dp gap between them. Each button
        // opens a site in the browser.
        Column(modifier = Modifier.padding(it)) {
            Spacer(modifier = Modifier.width(8.dp))
            Spacer(modifier = Modifier.width(8.dp))
            // The 128dp touch target surrounds a 100dp icon, so the tappable area extends (128 −
            // 100) / 2 = 14dp beyond the logo on each side.
            IconButton(onClick = {
                val intent = Intent(
                    Intent.ACTION_VIEW,
                    "https://www.lakeside-broadcast.example".toUri()
                )
                context.startActivity(intent)
            }, modifier = Modifier.size(128.dp) ) {
                // By default Icon tints its painter with LocalContentColor, so this drawable is
                // drawn in a single color.
                Icon(
                    modifier = Modifier.size(100.dp),
                    painter = painterResource(id = R.drawable.msrn),
                    contentDescription = "Lakeside Broadcast Group Logo",
                )
            }
            Spacer(modifier = Modifier.height(32.dp))
            // The second logo button uses the same layout: a 128dp target around a 100dp icon.
            IconButton(onClick = {
                val intent = Intent(Intent.ACTION_VIEW, "https://www.victor-hale.example".toUri())
                context.startActivity(intent)

            }, modifier = Modifier.size(128.dp) ) {
                Icon(
                    modifier = Modifier.size(100.dp),
                    painter = painterResource(id = R.drawable.alan),
                    contentDescription = "Victor Hale",
                )
            }
        }
        // This Row starts 256dp from the left edge, so the contact button sits to the right of the
        // logo column. The Spacer has no height, so the row is 128dp tall and CenterVertically has
        // no visible effect.
        Row(modifier  = Modifier.padding(it), verticalAlignment = Alignment.CenterVertically ) {
            Spacer(modifier = Modifier.width(256.dp))
            // This button toggles the flag instead of setting it, so a second tap on the icon
            // hides the card again. Tapping the card also clears the flag.
            IconButton(onClick = {showContactInfo = !showContactInfo }, modifier = Modifier.size(128.dp) ) {
                // A 64dp icon inside a 128dp target leaves 32dp of tappable margin on each side.
                Icon(
                    modifier = Modifier.size(64.dp),
                    painter = painterResource(id = R.drawable.contact),
                    contentDescription = "Contact Info",
                )
            }
        }
        // This layer contains only a 70dp spacer and draws nothing.
        Column(modifier = Modifier.padding(it)) {
            Spacer(modifier = Modifier.height(70.dp))
        }

        Column(modifier = (Modifier.padding(it))) {
            // Places the show logo 70dp below this column's padded top edge.
            Spacer(modifier = Modifier.height(70.dp))
            Row(modifier = Modifier.padding(it), verticalAlignment = Alignment.Top) {

                // Matches the 256dp horizontal offset of the contact row, so the show logo lines
                // up under the contact button.
                Spacer(modifier = Modifier.width(256.dp))

                // Opens the show's page. A 128dp target around a 120dp icon leaves 4dp of tappable
                // margin on each side.
                IconButton(onClick = {
                    val intent = Intent(
                        Intent.ACTION_VIEW,
                        "https://lakeside-broadcast.example/pine-ash/".toUri()
                    )
                    context.startActivity(intent)
                }, modifier = Modifier.size(128.dp)) {

                    Icon(
                        painter = painterResource(id = R.drawable.silk),
                        contentDescription = "Pine Ash Hour Logo",
                        modifier = Modifier.size(120.dp)

                    )
                }
            }
        }

        // End of show logo row

        Column(modifier = Modifier.padding(it)) {
            // Contact Info Card Goes Here
            if(showContactInfo) {
                // The card is declared in the last body layer, so it is drawn above the player and
                // the buttons. fillMaxSize makes it cover the content area, and a tap anywhere on
                // it clears showContactInfo.
                Image(
                    painter = painterResource(id = R.drawable.squarecard2),
                    contentDescription = "Image of contact info",
                    modifier = Modifier.fillMaxSize().clickable { showContactInfo = false }
                )
            }
            // This flag is independent of showContactInfo. If both are true, both images go into
            // this Column, with the contact card placed first.
            if(showLivestream) {
                // Here clickable comes before fillMaxSize, the reverse of the card above. The
                // whole image is still tappable, because the outer clickable node takes the size
                // produced by fillMaxSize inside it.
                Image(
                    painter = painterResource(id = R.drawable.streamsquare),
                    contentDescription = "Image of Livestream schedule",
                    modifier = Modifier.clickable{ showLivestream = false }.fillMaxSize()
                )

            }

            // Adds 310dp of vertical space below any visible card, before the surfaces that
            // follow.
            Spacer(modifier = Modifier.height(310.dp))

            Surface(color = White1B) { }
            Spacer(modifier = Modifier.width(8.dp))
            Surface(color = White1B) {
            }
            Spacer(modifier = Modifier.width(8.dp))

        }
    }
}
