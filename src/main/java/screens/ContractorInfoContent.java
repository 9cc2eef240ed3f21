package screens;

import android.util.Log;

import b.BaseActivity;

import data.AppClient;

import ir.galrarix.nazif.contractor.ContractorInformationActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import ui.ScreenParts;

import v0.q;
import v0.w0_2;

/**
 * The content of the screens that pass their own index: 3 a contractor's information
 * (ContractorInformationActivity).
 */
public final class ContractorInfoContent implements za.e_2 {
    private final int screen;
    private final BaseActivity activity;
    private final String contractorId;

    public ContractorInfoContent(int screen, BaseActivity activity, String contractorId) {
        this.screen = screen;
        this.activity = activity;
        this.contractorId = contractorId;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (screen) {
            case 3:
                contractorInfo((ContractorInformationActivity) activity, contractorId, (q) composer);
                break;
        }
        return ma.o_2.a;
    }

    /**
     * The contractor as the main version reads one: name and nazif code (contractor/profile.php), then
     * hours worked at Nazif and customers' comments (contractorArchiveInfo, as OrderDetail). A contractor the
     * server does not know shows the server's message.
     */
    private static void contractorInfo(ContractorInformationActivity activity, String contractorId, q composer) {
        w0_2 profile = ScreenParts.state(null, composer);
        w0_2 workTime = ScreenParts.state("", composer);
        w0_2 comments = ScreenParts.state(na.t_2.l, composer);
        w0_2 message = ScreenParts.state("", composer);
        v0.c_2.i(contractorId, composer, (za.e_2) (scope, continuation) -> {
            try {
                AppClient client = new AppClient(activity);
                JSONObject reply = client.contractorProfile(contractorId);
                if (!reply.getBoolean("Status")) {
                    message.setValue(reply.getString("Message"));
                    return ma.o_2.a;
                }
                profile.setValue(reply.getJSONArray("Data").getJSONObject(0));
                JSONObject archive = client.contractorArchive(contractorId);
                if (!archive.getBoolean("Status")) {
                    message.setValue(archive.getString("Message"));
                    return ma.o_2.a;
                }
                JSONObject data = archive.getJSONObject("Data");
                workTime.setValue("فعالیت در نظیف " + data.getInt("workTime") + " ساعت");
                JSONArray said = data.getJSONArray("comments");
                List<String> loaded = new ArrayList<>();
                for (int i = 0; i < said.length(); i++) loaded.add(said.getJSONObject(i).getString("comment"));
                comments.setValue(loaded);
            } catch (Exception e) {
                Log.e("ContractorInformation", "contractor " + contractorId, e);
            }
            return ma.o_2.a;
        });
        JSONObject contractor = (JSONObject) profile.getValue();
        if (contractor != null) {
            ScreenParts.text(contractor.optString("fname") + " " + contractor.optString("lname"), composer);
            ScreenParts.text("کد نظیف: " + contractor.optString("nazif_code"), composer);
        }
        ScreenParts.text((String) workTime.getValue(), composer);
        for (Object comment : (List<?>) comments.getValue()) ScreenParts.text((String) comment, composer);
        ScreenParts.text((String) message.getValue(), composer);
    }
}
