/*
 * Shows the saved search keywords in a list. Tapping a keyword starts SearchTerjemahActivity as a
 * search for it. Deleting a keyword removes it through KeywordManager and reloads the list. After
 * a delete, the screen closes unless more than four keywords remain.
 */
package com.briritor.qbquran.views.search_terjemah;

import android.app.SearchManager;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.briritor.qbquran.R;
import com.briritor.qbquran.base.BaseActivity;
import com.briritor.qbquran.helper.KeywordManager;
import com.briritor.qbquran.views.adapters.KeywordAdapter;

import java.util.ArrayList;

public class KeywordListActivity extends BaseActivity {
  @BindView(R.id.mToolbar)
  Toolbar toolbar;

  @BindView(R.id.mRecycler)
  RecyclerView mRecycler;

  /**
   * Filled in place and handed to the adapter once, so later refreshes change the contents rather
   * than swapping in a new list.
   */
  ArrayList<String> keywordList = new ArrayList<>();

  KeywordAdapter keywordAdapter;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setupToolbar(toolbar);
    mRecycler.setHasFixedSize(true);
    RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(mContext);
    mRecycler.setLayoutManager(layoutManager);
    mRecycler.setItemAnimator(new DefaultItemAnimator());
    // A null result leaves the list empty. No minimum count applies on first load, unlike
    // updateKeywordList.
    ArrayList<String> savedKeywords = KeywordManager.getAll(mContext);
    if (savedKeywords != null) {
      keywordList.addAll(savedKeywords);
    }
    keywordAdapter = new KeywordAdapter(keywordList);
    mRecycler.setAdapter(keywordAdapter);
    keywordAdapter.setListener(new KeywordAdapter.ItemClickListener() {
      @Override
      public void onItemClick(String item) {
        Intent intent = new Intent(KeywordListActivity.this, SearchTerjemahActivity.class);
        // ACTION_SEARCH with the keyword under SearchManager.QUERY is the standard search intent
        // shape, so the target reads the query the same way it would from a search box.
        intent.setAction(Intent.ACTION_SEARCH);
        intent.putExtra(SearchManager.QUERY, item);
        startActivity(intent);
      }

      @Override
      public void onItemDelete(String keyword) {
        // The list is refreshed only when the removal reports success; a failed removal leaves the
        // screen as it is.
        if (KeywordManager.removeKeyword(mContext, keyword)) {
          updateKeywordList();
        }
      }
    });
  }

  @Override
  protected int getResourceLayout() {
    return R.layout.activity_keyword_list;
  }

  /**
   * Reloads from KeywordManager after a delete. Five or more saved keywords are shown again, while
   * four or fewer, or null, finish the activity. For example, deleting one of five leaves four and
   * closes the screen.
   */
  private void updateKeywordList() {
    keywordList.clear();
    ArrayList<String> savedKeywords = KeywordManager.getAll(mContext);
    if (savedKeywords != null && savedKeywords.size() > 4) {
      keywordList.addAll(savedKeywords);
    } else {
      finish();
    }
    // Runs on both branches, so a finishing screen also shows the cleared list until it closes.
    keywordAdapter.notifyDataSetChanged();
  }

}
