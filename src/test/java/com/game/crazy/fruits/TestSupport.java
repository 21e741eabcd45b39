package com.game.crazy.fruits;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import gameserver.GameServer;
import letf.uqv.app.AppContext;

/** Shared by the tests and the start: the game's server stand-in and the main looper. */
public final class TestSupport {

    public static GameServer server;

    // The server stand-in, started once on the port of the server address setting.
    public static GameServer server() throws IOException {
        if (server == null) {
            server = new GameServer(Uri.parse(AppContext.get().getString(R.string.server_url)).getPort());
            server.start();
        }
        return server;
    }

    // Runs the main looper (posted and delayed work) until the condition holds or 10 s pass.
    public static boolean runUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return false;
            }
        }
        return false;
    }

    public static void screenshot(View view, String name) throws IOException {
        File dir = new File("target/screens");
        dir.mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[start] screenshot target/screens/" + name + ".png");
    }
}
