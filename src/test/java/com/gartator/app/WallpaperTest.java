/*
 * Checks the dashboard's wallpaper grid and that tapping a wallpaper makes it the dashboard's
 * background, with image loading running for real. Before the test, a loopback HTTP server is set
 * as the JVM's HTTP proxy; it answers every path with the same magenta PNG and records each
 * request. Afterwards, the proxy settings are cleared and the server is stopped. The test reads
 * the recorded requests and the drawn pixels to tell that the image came from that server.
 */
package com.gartator.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.gartator.app.UI.DashBoardActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.imageio.ImageIO;

/** The wallpaper grid, and a tapped wallpaper as the dashboard's background. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class WallpaperTest {

    HttpServer server;
    /**
     * Written on the server's handler thread and read on the test thread, hence a thread-safe
     * list.
     */
    final List<String> asked = new CopyOnWriteArrayList<>();

    /** The wallpaper host is not here: the JVM's HTTP proxy setting sends its URLs to a magenta PNG on loopback. */
    @Before
    public void serveWallpapers() throws Exception {
        BufferedImage image = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        // Walks the 256 pixels in row order, with x = i % 16 and y = i / 16, so i = 17 paints (1,
        // 1).
        for (int i = 0; i < 256; i++) {
            image.setRGB(i % 16, i / 16, 0xFF00FF);
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        final byte[] bytes = png.toByteArray();
        // Port 0 lets the system pick a free port, which is read back below for the proxy setting.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Through a proxy the request line carries the full URL, so the recorded strings
            // include the host.
            asked.add(exchange.getRequestURI().toString());
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "" + server.getAddress().getPort());
    }

    @After
    public void stopServer() {
        // Cleared so that later tests in the same JVM do not route through a stopped server.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        server.stop(0);
    }

    @Test
    public void tappedWallpaperBecomesTheBackgroundAndThePagerReturns() throws Exception {
        Apps.installPhone();
        DashBoardActivity home = Robolectric.buildActivity(DashBoardActivity.class).setup().get();
        StartAndFlowTest.advance(500);
        ViewPager outer = (ViewPager) home.findViewById(R.id.viewPagerDashBoardActivity);
        GridView grid = (GridView) home.findViewById(R.id.gridViewWallpaper);
        assertEquals(23, grid.getAdapter().getCount());
        outer.setCurrentItem(0);
        StartAndFlowTest.advance(500);

        // Tapping grid item 5 sends the outer pager back to page 1.
        grid.performItemClick(grid.getChildAt(5), 5, grid.getItemIdAtPosition(5));
        assertEquals(1, outer.getCurrentItem());
        ImageView background = (ImageView) home.findViewById(R.id.imageViewDashboardBG);
        // Glide fetches and decodes on its own threads, then posts the result to the main looper.
        for (int i = 0; i < 100 && background.getDrawable() == null; i++) {
            StartAndFlowTest.advance(50);
            Thread.sleep(50);
        }
        StartAndFlowTest.advance(1000);
        // Glide's caches last the JVM; only this test reaches a server, so bg6 is fetched here.
        assertTrue(asked.contains("http://wallpapers.example/bg6.png"));
        assertEquals(Color.MAGENTA, pixel(background));
        assertEquals(Color.MAGENTA, pixel(grid.getChildAt(0).findViewById(R.id.imageViewWallpaper)));
    }

    /**
     * Reads the centre of the view as drawn, so a 200 by 100 view yields the pixel at (100, 50).
     * The view must have a non-zero size, because createBitmap rejects a width or height of 0.
     */
    private static int pixel(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap.getPixel(view.getWidth() / 2, view.getHeight() / 2);
    }
}
