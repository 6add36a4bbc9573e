package com.zennenor.empoweredtls.dialog;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.zennenor.empoweredtls.AppHost;
import com.zennenor.empoweredtls.AppTest;
import com.zennenor.empoweredtls.model.ModelCourseModules;
import com.zennenor.empoweredtls.view.CourseDetailsNewActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

public class TopicsListDialogTest extends AppTest {

    /** J36: the classroom module's card opens its topics, as listed by the server. */
    @Test
    public void showsClassroomModuleTopics() throws Exception {
        AppHost.signIn("E1002", "Learn@2024", "ent", false);
        Activity course = AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), CourseDetailsNewActivity.class)
                .putExtra("CourseId", 4).putExtra("CourseCode", "BOW104").putExtra("CourseTitle", "Branch Operations Workshop")
                .putExtra("CourseDescription", "A one-day workshop on daily branch routines.").putExtra("CourseType", "classroom")
                .putExtra("ThumbnailPath", ""));
        ModelCourseModules module = new ModelCourseModules();
        module.setModuleId(401);

        new TopicsListDialog((CourseDetailsNewActivity) course, module).show();
        List<String> texts = AppHost.visibleTexts(AppHost.settle(course));

        assertTrue(texts.containsAll(Arrays.asList("Opening and closing the branch", "Cash counter routines",
                "Customer queue management", "End-of-day reports")));
    }
}
