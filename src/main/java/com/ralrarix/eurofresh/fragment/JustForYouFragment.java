/*
 * Builds the list on an empty specials list and at once starts a load; each row's Add or Remove
 * button starts the same task type with that row's SpecialId. Every task reads the signed-in user
 * from PrefUtils and calls the store server on a background thread. Back on the main thread, it
 * either swaps in the specials the server returns or shows a dialog. Tasks are neither cancelled
 * nor merged, so each answer replaces the shown list as it arrives.
 */
package com.ralrarix.eurofresh.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.ralrarix.eurofresh.R;
import com.ralrarix.eurofresh.Utils.AlertUtil;
import com.ralrarix.eurofresh.Utils.PrefUtils;
import com.ralrarix.eurofresh.Utils.Utility;
import com.ralrarix.eurofresh.adapter.JustForYouProductListAdapter;
import com.ralrarix.eurofresh.async.BaseRestAsyncTask;
import com.ralrarix.eurofresh.async.Result;
import com.ralrarix.eurofresh.models.GetAllProductListResponse;
import com.ralrarix.eurofresh.models.RequestJustForYou;
import com.ralrarix.eurofresh.models.ResponseLogin;
import com.ralrarix.eurofresh.webapi.PetesFreshApiService;

import java.util.ArrayList;

import retrofit.RetrofitError;

/**
 * The signed-in member's Just For You specials; Add and Remove put a special on the member's card
 * or take it off, and the list shows the server's answer.
 */
public class JustForYouFragment extends Fragment {

    // Row buttons of JustForYouProductListAdapter
    public interface addToCardInterface {
        void addToCardProduct(int position);

        void removeProduct(int position);
    }

    /**
     * Selects the action a SpecialsAsync performs; any value other than ADD or REMOVE loads the
     * list.
     */
    private static final int LOAD = 0, ADD = 1, REMOVE = 2;

    Context context;
    ListView lvJustForYou;
    JustForYouProductListAdapter adapter;
    /**
     * Starts empty, so the list shows no rows until the first load answers; onSuccess then
     * replaces this field with the server's list.
     */
    ArrayList<GetAllProductListResponse.Specials> specials = new ArrayList<GetAllProductListResponse.Specials>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_just_for_you, container, false);
        context = getActivity();
        lvJustForYou = (ListView) view.findViewById(R.id.lvJustForYou);
        adapter = new JustForYouProductListAdapter(context, specials, new addToCardInterface() {
            @Override
            public void addToCardProduct(int position) {
                // Reads the specials field when the button is tapped, so position indexes the list
                // shown last, not the empty one first given to the adapter.
                new SpecialsAsync(ADD, specials.get(position).getSpecialId()).execute();
            }

            @Override
            public void removeProduct(int position) {
                new SpecialsAsync(REMOVE, specials.get(position).getSpecialId()).execute();
            }
        });
        lvJustForYou.setAdapter(adapter);
        // LOAD needs no SpecialId, so the request goes out with it null.
        new SpecialsAsync(LOAD, null).execute();
        return view;
    }

    // Loads the list, or adds or removes one special, and shows the list that the server answers
    public class SpecialsAsync extends BaseRestAsyncTask<Void, GetAllProductListResponse> {
        int action;
        RequestJustForYou request = new RequestJustForYou();

        public SpecialsAsync(int action, String specialId) {
            this.action = action;
            // Read when the task is made, on the main thread, so the request carries the user
            // stored at that moment.
            ResponseLogin user = PrefUtils.getUser(context);
            request.setUserId(user.getUserId());
            request.setMemberNumber(user.getMemberNumber());
            request.setSpecialId(specialId);
        }

        @Override
        protected Result<GetAllProductListResponse> doInBackground(Void... params) {
            // ADD and REMOVE also answer with a GetAllProductListResponse, so all three actions
            // end in the same onSuccess.
            if (action == ADD) {
                return PetesFreshApiService.getInstance().addSpecialToCard(request);
            } else if (action == REMOVE) {
                return PetesFreshApiService.getInstance().removeSpecialFromCard(request);
            }
            return PetesFreshApiService.getInstance().getJustForYouSpecials(request);
        }

        @Override
        public void onSuccess(GetAllProductListResponse response) {
            // The answer may arrive after the fragment has left its activity; in that case nothing
            // is shown.
            if (!isAdded()) {
                return;
            }
            // Code "1" replaces the shown list with the server's. Any other code shows
            // ErrorDetails if present; with no details, nothing happens and the old list stays.
            if (response.getErrorMesasge().getErrorCode().equalsIgnoreCase("1")) {
                specials = response.getSpecials();
                adapter.refreshData(specials);
            } else if (response.getErrorMesasge().getErrorDetails() != null) {
                AlertUtil.showInfoDialog(context, response.getErrorMesasge().getErrorDetails());
            }
        }

        @Override
        public void onFailure(RetrofitError error) {
            if (!isAdded()) {
                return;
            }
            // A null message from Utility.showError means no dialog is shown.
            String errorMessage = Utility.showError(error, context);
            if (errorMessage != null) {
                AlertUtil.showInfoDialog(context, errorMessage);
            }
        }
    }
}
