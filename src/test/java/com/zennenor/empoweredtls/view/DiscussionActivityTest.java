/*
 * Drives the discussion forum from a course's details screen: it signs in as E1003, opens "Leading
 * Teams", starts a thread with a cache file attached, then sends three replies and reads back what
 * the screen shows. No picker app runs. The intent the activity starts for a result is taken from
 * the shadow and answered directly with the file's URI, so the activity's result handler receives
 * it as though a person had picked it.
 */
package com.zennenor.empoweredtls.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.zennenor.empoweredtls.AppHost;
import com.zennenor.empoweredtls.AppTest;
import com.zennenor.empoweredtls.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

public class DiscussionActivityTest extends AppTest {

    /** A trainer starts a thread with an attachment and replies; both come back from the server. */
    @Test
    public void threadWithAttachmentAndReply() throws Exception {
        // The attachment is read from a file URI, so the read permission is granted before the
        // file is picked.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        File notes = new File(RuntimeEnvironment.getApplication().getCacheDir(), "team-notes.txt");
        Files.write(notes.toPath(), "Agenda for the next huddle.".getBytes());

        Activity details = CourseScreens.tap(CourseScreens.openMenu("E1003", "Admin@2024", 102), "Leading Teams");
        Activity discussion = AppHost.click(details, R.id.discussionForum);
        assertEquals(DiscussionActivity.class, discussion.getClass());

        AppHost.type(discussion, R.id.topicEditText, "How do you run your weekly huddle?");
        AppHost.tappable(discussion.findViewById(R.id.uploadDiscussionFile)).performClick();
        // The upload click starts an activity for a result; its intent is taken here so that the
        // reply below is addressed to it.
        Intent pick = shadowOf(discussion).getNextStartedActivityForResult().intent;
        shadowOf(discussion).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(notes)));
        AppHost.click(discussion, R.id.btnCreateThread);
        List<String> thread = AppHost.visibleTexts(discussion);
        assertTrue(thread.toString(), thread.contains("How do you run your weekly huddle?"));
        // "View File" is the attachment link on the created thread, and a missing "Create Thread"
        // shows the creation form has given way to the thread.
        assertTrue(thread.contains("View File"));
        assertFalse(thread.contains("Create Thread"));

        // Three replies: the list shows each of them in the page, without scrolling inside it.
        List<String> sent = List.of("Ten minutes, standing, same time each week.", "Each person names one blocker.", "We close with the week's priority.");
        // Each reply is typed into the same comment box and sent before the next one is typed.
        for (String reply : sent) {
            AppHost.type(discussion, R.id.commentBox, reply);
            AppHost.click(discussion, R.id.btnSend);
        }
        List<String> replies = AppHost.visibleTexts(discussion);
        assertTrue(replies.toString(), replies.containsAll(sent));
        // Only the thread carries the attachment; the replies were sent without one.
        assertEquals(1, replies.stream().filter("View File"::equals).count());
    }
}
