/*
 * Shows in a WebView the page whose URL arrives under AcceptTermsActivity.EXTRA_CONTENT_URL, with
 * JavaScript enabled. The back button returns to the previous screen through onBackPressed.
 */
package com.galnotia.smartresidence.activities;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.galnotia.smartresidence.R;
import com.galnotia.smartresidence.databinding.ActivityTermsContentBinding;

public class TermsContentActivity extends AppCompatActivity implements View.OnClickListener
{
	private ActivityTermsContentBinding activityTermsContentBinding;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_terms_content);
		activityTermsContentBinding = DataBindingUtil.setContentView(TermsContentActivity.this, R.layout.activity_terms_content);
		activityTermsContentBinding.TermsContentBackButton.setOnClickListener(TermsContentActivity.this);
		activityTermsContentBinding.termsContentWebView.getSettings().setJavaScriptEnabled(true);
		// The URL is read straight from the launching intent and loaded with no further checks.
		String url = getIntent().getStringExtra(AcceptTermsActivity.EXTRA_CONTENT_URL);
		activityTermsContentBinding.termsContentWebView.loadUrl(url);
	}

	@Override
	public void onClick(View v)
	{
		switch(v.getId())
		{
			// This is the only view wired to this listener, so the switch has a single case.
			case R.id.TermsContentBackButton:
				onBackPressed();
				break;
		}
	}
}
