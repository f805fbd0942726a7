package com.midezo.ft.boss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.midezo.ft.JobTestCase;
import com.midezo.ft.R;
import com.midezo.ft.activity.myself.attestation.ActivitySelectId;
import com.midezo.ft.activity.myself.space.ActivityNewAddress;
import com.midezo.ft.activity.myself.space.ActivityRentalSpace;
import com.midezo.ft.activity.myself.space.ActivitySpaceDescription;
import com.midezo.ft.activity.myself.space.ActivitySpaceName;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** E11: publishing a space (legacy wizard): its entry, and the name step handing the new space on. */
public class PublishSpaceTest extends JobTestCase {

    @Test
    public void wizardStartsAtTheAddressStep() {
        logIn("tok-1", "100");
        ActivitySelectId select = start(ActivitySelectId.class, null);
        click(select, R.id.tv_base_save);
        Intent next = nextStarted(select);
        assertEquals(ActivityRentalSpace.class.getName(), next.getComponent().getClassName());

        ActivityRentalSpace rental = start(ActivityRentalSpace.class, next);
        click(rental, R.id.ll_space_description_cnfrim);
        next = nextStarted(rental);
        assertEquals(ActivityNewAddress.class.getName(), next.getComponent().getClassName());
        assertEquals("show", next.getStringExtra("status"));
    }

    private ActivitySpaceName nameStep() {
        logIn("tok-1", "100");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivitySpaceName.class);
        intent.putExtra("spaceId", "s5");
        intent.putExtra("status", "show");
        intent.putExtra("tag", "tag");
        return start(ActivitySpaceName.class, intent);
    }

    @Test
    public void nameStepSendsTheNamesAndOpensTheDescriptionStep() {
        replies.put("v1.2.0spaceName", "{\"rescode\":\"0\",\"resmsg\":\"\",\"resdata\":{\"spaceId\":\"s5\",\"isBinding\":\"0\"}}");
        ActivitySpaceName activity = nameStep();
        ((EditText) activity.findViewById(R.id.et_space_name)).setText("湖边小屋");
        ((EditText) activity.findViewById(R.id.et_space_title)).setText("推窗见湖");
        click(activity, R.id.tv_space_name_cnfrim);

        String sent = requests("v1.2.0spaceName").get(0);
        assertTrue(sent, sent.contains("spaceId=s5") && sent.contains("spaceName=湖边小屋") && sent.contains("spaceTitle=推窗见湖"));
        Intent next = nextStarted(activity);
        assertEquals(ActivitySpaceDescription.class.getName(), next.getComponent().getClassName());
        assertEquals("s5", next.getStringExtra("spaceId"));
        assertEquals("show", next.getStringExtra("status"));
    }

    @Test
    public void nameStepRefusesAnEmptyName() {
        ActivitySpaceName activity = nameStep();
        click(activity, R.id.tv_space_name_cnfrim);

        assertEquals("请输入名称", ShadowToast.getTextOfLatestToast());
        assertTrue(requests("v1.2.0spaceName").isEmpty());
    }
}
