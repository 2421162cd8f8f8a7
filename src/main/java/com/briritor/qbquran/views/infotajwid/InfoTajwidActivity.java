/*
 * Shows the tajwid groups from Dummy.infoTajwidList in a RecyclerView through InfoTajwidAdapter,
 * using darker colors when the image filter preference is "Night Mode". When the launching intent
 * carries a non-empty "id" extra, onCreate searches every group's TajwidLaw list for that id. On a
 * match it opens TajwidDetailActivity with that law as a parcelable extra, so the list stays
 * underneath as the back target.
 */
package com.briritor.qbquran.views.infotajwid;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.briritor.qbquran.R;
import com.briritor.qbquran.base.BaseActivity;
import com.briritor.qbquran.data.InfoTajwid;
import com.briritor.qbquran.data.TajwidLaw;
import com.briritor.qbquran.data.preference.QuranImagePreference;
import com.briritor.qbquran.helper.Dummy;
import com.briritor.qbquran.views.adapters.InfoTajwidAdapter;

import java.util.List;
import java.util.Objects;

public class InfoTajwidActivity extends BaseActivity {
    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mRecycler)
    RecyclerView mRecycler;
    @BindView(R.id.lnMain)
    LinearLayout lnMain;
    @BindView(R.id.toolbar_title)
    TextView txtTitle;

    @Override
    protected int getResourceLayout() {
        return R.layout.activity_info_tajwid;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupToolbar(mToolbar, v -> onBackPressed());
        mToolbar.setTitle("");
        // requireNonNull makes this throw NullPointerException at once if setupToolbar left no
        // support action bar.
        Objects.requireNonNull(getSupportActionBar()).setTitle(null);
        initRecyclerViewList(mRecycler);

        List<InfoTajwid> tajwidList = Dummy.infoTajwidList();
        InfoTajwidAdapter adapter = new InfoTajwidAdapter(tajwidList);
        mRecycler.setAdapter(adapter);
        // Only the exact string "Night Mode" switches the colors; any other filter value keeps the
        // layout defaults.
        if(QuranImagePreference.getFilterImage(this).equals("Night Mode")){
            lnMain.setBackgroundColor(ContextCompat.getColor(this,R.color.colorBlack5));
            txtTitle.setTextColor(ContextCompat.getColor(this,R.color.colorWhite));
            mToolbar.setNavigationIcon(R.drawable.ic_back_white);
        }
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String tajwidId = bundle.getString("id");
            if(tajwidId != null && !tajwidId.isEmpty()){
                TajwidLaw tajwidLaw = null;
                // The break leaves only the inner loop, so scanning goes on through later groups;
                // if two groups hold the same id, the law from the last group wins.
                for(InfoTajwid infoTajwid : tajwidList){
                    for (TajwidLaw tmp : infoTajwid.getTajwidLaw()){
                        if(tmp.getId().equals(tajwidId)){
                            tajwidLaw =tmp;
                            break;
                        }
                    }

                }

                // An id with no match, or a missing or empty extra, just leaves the list on
                // screen.
                if(tajwidLaw != null){
                    Intent intent = new Intent(this, TajwidDetailActivity.class);
                    intent.putExtra(TajwidDetailActivity.EXTRA_DATA, tajwidLaw);
                    startActivity(intent);
                }

            }
        }
    }

    @Override
    public void onBackPressed() {
        handleBackPressed();
        super.onBackPressed();
    }
}
