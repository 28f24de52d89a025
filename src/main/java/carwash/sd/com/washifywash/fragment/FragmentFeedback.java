/*
 * Collects a feedback subject and message from the customer and posts them to the server, then
 * opens a thank-you screen. The click handler checks that both fields are non-empty, starts the
 * spinner and calls sendFeedback. That method wraps the texts and the stored customer IDs in a
 * request and sends it asynchronously. The callback clears the form and moves on when the body is
 * non-null, and shows a toast otherwise.
 */
package carwash.sd.com.washifywash.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import carwash.sd.com.washifywash.R;
import carwash.sd.com.washifywash.activity.menu.MainMenu;
import carwash.sd.com.washifywash.activity.thankyou.Activity_feedback_thank_you;
import carwash.sd.com.washifywash.model.Model_Feedback;
import carwash.sd.com.washifywash.model.model_data.Feedback_Model_Data;
import carwash.sd.com.washifywash.rest.APIClient;
import carwash.sd.com.washifywash.utils.Links;
import carwash.sd.com.washifywash.utils.SaveData;

import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentFeedback extends Fragment {
    EditText title,summary;
    /**
     * Copies of the field texts taken on each click, used only for validation.
     */
    String subject, message;
    Gson gson;
    Button send_feedback;
    CircularProgressView progressView;
    SaveData saveData;
    /**
     * Request object rebuilt on every send.
     */
    Model_Feedback my_feedback;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_feed_back, null );
        // Resizes the window and opens the keyboard so the form stays visible while typing.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.
                SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.
                SOFT_INPUT_STATE_VISIBLE);
        saveData = new SaveData(getActivity());
        gson = new GsonBuilder().create();
        title=view.findViewById(R.id.feedback_title);
        summary=view.findViewById(R.id.feedback_summary);
        send_feedback = view.findViewById(R.id.send_feedback);
        progressView = view.findViewById(R.id.progress_view);

        send_feedback.setOnClickListener(v -> {
                subject = title.getText().toString();
                message = summary.getText().toString();
                // Only a truly empty string is rejected, so text made only of spaces passes. The
                // subject is checked first, so with both fields empty only the subject toast
                // appears.
                if(subject.equalsIgnoreCase("")){
                    Toast.makeText(getContext(),"Please write the subject", Toast.LENGTH_SHORT).show();
                }
                else if(message.equalsIgnoreCase("")){
                    Toast.makeText(getContext(),"Please write your thoughts", Toast.LENGTH_SHORT).show();
                }
                else if (!subject.equalsIgnoreCase("") && !message.equalsIgnoreCase("")){
                    progressView.setVisibility(View.VISIBLE);
                    progressView.startAnimation();
                    sendFeedback();
                }
        });


        // Static marker that MainMenu can read to tell which tab is showing.
        MainMenu.selectedFragment = "feedback_selected";
        return view;
    }

    /**
     * this is the function for sending feedback to the server
     */
    private void sendFeedback(){
        // The texts are read again from the fields at send time and are not trimmed.
        Feedback_Model_Data feedbackDataModel = new Feedback_Model_Data();
        feedbackDataModel.setCompanyID(saveData.getPermanentCompanyID());
        feedbackDataModel.setCustomerID(saveData.getPermanentCustomerID());
        feedbackDataModel.setFeedbackTitle(title.getText().toString());
        feedbackDataModel.setSummary(summary.getText().toString());

        my_feedback=new Model_Feedback();
        my_feedback.setServerID(saveData.getPermanentServerID());
        my_feedback.setFeedbackInfo(feedbackDataModel);
        my_feedback.setKey(Links.Secretkey);
        Call<JsonObject> feedback = APIClient.getApiNoToken().sendFeedback(my_feedback);
        feedback.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // Skips all view work if the fragment was detached while the request was running.
                if (!isAdded()) return;

                progressView.stopAnimation();
                progressView.setVisibility(View.GONE);

                        progressView.stopAnimation();
                        progressView.setVisibility(View.GONE);
                // Gson turns a null body into "null"; a non-null body counts as success whatever
                // it contains.
                if(!gson.toJson(response.body()).equalsIgnoreCase("null")){
                    title.setText("");
                    summary.setText("");
                    Intent intent = new Intent(getActivity(), Activity_feedback_thank_you.class);
                    // CLEAR_TOP brings an existing thank-you activity to the top instead of
                    // stacking another copy.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
                else{
                    Toast.makeText(getContext(), "An error occurred",Toast.LENGTH_LONG).show();
                }

            }
            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                progressView.stopAnimation();
                progressView.setVisibility(View.GONE);
            }
        });
    }
}
