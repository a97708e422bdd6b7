package com.Dornemex.Express.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.Dornemex.Express.ExpressApplication;
import com.Dornemex.Express.module.login.TestSupport;
import com.Dornemex.Express.tinker.PatchDownloader;
import com.tencent.tinker.lib.service.TinkerPatchService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import apiserver.ApiServer;

/** At app start the patch service asks the server for a newer hot patch, downloads it and hands it to Tinker. */
@RunWith(RobolectricTestRunner.class)
public class TinkerPatchLoadServiceTest {

    private final ApiServer server = new ApiServer();

    @After
    public void stop() {
        server.stop();
    }

    private static Intent started(Application app, Class<?> service) {
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
            if (service.getName().equals(i.getComponent().getClassName())) {
                return i;
            }
        }
        return null;
    }

    @Test
    public void aNewerPatchIsDownloadedAndHandedToTinker() throws Exception {
        String base = server.start();
        server.load(new ByteArrayInputStream(("{\"patches\":[{\"version\":\"3\",\"patchurl\":\"" + base + "patches/3.apk\"}],"
                + "\"pages\":[{\"path\":\"/patches/3.apk\",\"html\":\"PATCH-3\"}]}").getBytes(StandardCharsets.UTF_8)));
        Application app = RuntimeEnvironment.getApplication();
        ExpressApplication.isInitialized = false;
        ExpressApplication.getInstance().initComponents(); // as SplashPresenter once the privacy terms are agreed

        Intent check = started(app, TinkerPatchLoadService.class);
        assertNotNull(check);
        Robolectric.buildService(TinkerPatchLoadService.class, check).create().startCommand(0, 1);
        Intent[] apply = new Intent[1];
        TestSupport.waitFor(() -> (apply[0] = started(app, TinkerPatchService.class)) != null);
        assertEquals(PatchDownloader.getInstance().getPatchFile().getAbsolutePath(), TinkerPatchService.getPatchPathExtra(apply[0]));
        assertEquals("PATCH-3", new String(Files.readAllBytes(PatchDownloader.getInstance().getPatchFile().toPath()), StandardCharsets.UTF_8));
    }
}
