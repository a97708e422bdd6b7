package com.Dornemex.Express.compose.ai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;

import com.Dornemex.Express.module.datacache.DataCacheManager;
import com.Dornemex.Express.module.login.TestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import apiserver.ApiServer;

/** The AI send-parcel assistant (manifest entry): a text sent from the input bar is answered by the assistant. */
@RunWith(RobolectricTestRunner.class)
public class AiActivityTest {

    private final ApiServer server = new ApiServer();

    @After
    public void tearDown() {
        TestSupport.closeActivities();
        TestSupport.signOut();
        server.stop();
    }

    @Test
    public void sentTextIsAnsweredWithTheAssistantsPromptsAndEmptyTextIsNotSent() throws Exception {
        server.load(new ByteArrayInputStream(("{\"aiReplies\":[{\"keyword\":\"上海\",\"content\":\"寄往上海，请选择\","
                + "\"reply_code\":\"ask_addr\",\"buttons\":[{\"content\":\"使用常用地址\",\"eventKey\":\"use_addr\"}]}]}")
                .getBytes(StandardCharsets.UTF_8)));
        server.start();
        TestSupport.signIn(server, "13800000021");
        DataCacheManager.getInstance().savePrivacyAgreed();
        AiActivity activity = Robolectric.buildActivity(AiActivity.class).setup().get();
        RootForTest root = root(activity.getWindow().getDecorView());
        waitFor(() -> Boolean.TRUE.equals(activity.mAIViewModel.getFirstLoadingComplete().getValue()));

        // empty text: the send button gives way to the voice button again, nothing is sent
        setText(root, "寄");
        setText(root, "");
        click(afterTextField(root));
        waitFor(() -> texts(root).contains("按住说话"));
        assertTrue(texts(root).contains("按住说话"));
        click(next(withText(root, "按住说话"))); // the keyboard button: back to the text field
        waitFor(() -> !texts(root).contains("按住说话"));

        setText(root, "寄一个包裹到上海");
        click(afterTextField(root));
        waitFor(() -> texts(root).contains("使用常用地址"));
        assertTrue(texts(root).contains("使用常用地址"));
        assertEquals("寄往上海，请选择", last(activity).getBody().getContent());
        assertFalse(activity.mAIViewModel.getMsgList().getValue().isEmpty());
    }

    @Test
    public void aSendThatFailsDoesNotBlockTheNextOne() throws Exception {
        server.start();
        TestSupport.signIn(server, "13800000022");
        DataCacheManager.getInstance().savePrivacyAgreed();
        AiActivity activity = Robolectric.buildActivity(AiActivity.class).setup().get();
        RootForTest root = root(activity.getWindow().getDecorView());
        waitFor(() -> Boolean.TRUE.equals(activity.mAIViewModel.getFirstLoadingComplete().getValue()));

        String base = server.baseUrl();
        server.stop(); // gone: a send now fails with a network error
        System.setProperty(ApiServer.BASE_PROPERTY, base);
        try {
            setText(root, "寄一个包裹");
            click(afterTextField(root));
            waitFor(() -> shown(activity, "寄一个包裹") && !shown(activity, null));
            setText(root, "寄到上海");
            click(afterTextField(root));
            waitFor(() -> shown(activity, "寄到上海"));
            assertTrue(shown(activity, "寄到上海"));
        } finally {
            System.clearProperty(ApiServer.BASE_PROPERTY);
        }
    }

    /** Whether the chat holds a message with this text, or with null a loading placeholder. */
    private static boolean shown(AiActivity a, String text) {
        List<com.Dornemex.Express.pojo.ai.BasePageDataInfo<com.Dornemex.Express.pojo.ai.AllBody>> l = a.mAIViewModel.getMsgList().getValue();
        for (int i = 0; l != null && i < l.size(); i++) {
            if (text == null ? "loading".equals(l.get(i).getMsgtype())
                    : l.get(i).getBody() != null && text.equals(l.get(i).getBody().getContent())) return true;
        }
        return false;
    }

    private static com.Dornemex.Express.pojo.ai.BasePageDataInfo<com.Dornemex.Express.pojo.ai.AllBody> last(AiActivity a) {
        List<com.Dornemex.Express.pojo.ai.BasePageDataInfo<com.Dornemex.Express.pojo.ai.AllBody>> l = a.mAIViewModel.getMsgList().getValue();
        return l.get(l.size() - 1);
    }

    private static RootForTest root(View v) {
        if (v instanceof RootForTest) return (RootForTest) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RootForTest r = root(((ViewGroup) v).getChildAt(i));
                if (r != null) return r;
            }
        }
        return null;
    }

    private static List<SemanticsNode> nodes(RootForTest root) {
        List<SemanticsNode> out = new ArrayList<>();
        List<SemanticsNode> todo = new ArrayList<>();
        todo.add(root.getSemanticsOwner().getUnmergedRootSemanticsNode());
        while (!todo.isEmpty()) {
            SemanticsNode n = todo.remove(0);
            out.add(n);
            todo.addAll(0, n.getChildren());
        }
        return out;
    }

    private static List<String> texts(RootForTest root) {
        List<String> out = new ArrayList<>();
        for (SemanticsNode n : nodes(root)) {
            if (n.getConfig().contains(SemanticsProperties.INSTANCE.getText())) {
                for (AnnotatedString s : n.getConfig().get(SemanticsProperties.INSTANCE.getText())) out.add(s.getText());
            }
        }
        return out;
    }

    private static SemanticsNode textField(RootForTest root) {
        for (SemanticsNode n : nodes(root)) {
            if (n.getConfig().contains(SemanticsActions.INSTANCE.getSetText())) return n;
        }
        throw new AssertionError("no text field");
    }

    private static SemanticsNode withText(RootForTest root, String text) {
        for (SemanticsNode n : nodes(root)) {
            if (n.getConfig().contains(SemanticsProperties.INSTANCE.getText())
                    && n.getConfig().get(SemanticsProperties.INSTANCE.getText()).get(0).getText().equals(text)) return n;
        }
        throw new AssertionError("no " + text);
    }

    private static SemanticsNode next(SemanticsNode n) {
        List<SemanticsNode> row = n.getParent().getChildren();
        for (int i = 0; i < row.size() - 1; i++) {
            if (row.get(i).getId() == n.getId()) return row.get(i + 1);
        }
        throw new AssertionError("nothing after " + n);
    }

    /** The button right of the text field: send while it holds text, else voice. */
    private static SemanticsNode afterTextField(RootForTest root) {
        return next(textField(root));
    }

    private static void setText(RootForTest root, String text) throws InterruptedException {
        textField(root).getConfig().get(SemanticsActions.INSTANCE.getSetText()).getAction().invoke(new AnnotatedString(text, java.util.Collections.emptyList(), java.util.Collections.emptyList()));
        waitFor(() -> false, 5);
    }

    private static void click(SemanticsNode n) throws InterruptedException {
        n.getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction().invoke();
        waitFor(() -> false, 5);
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        waitFor(done, 400);
    }

    /** Runs the main looper (and the frames Compose draws on it) until done holds. */
    private static void waitFor(BooleanSupplier done, int rounds) throws InterruptedException {
        for (int i = 0; i < rounds && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
