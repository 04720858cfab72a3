package com.alsavia.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for the lead_merge_report_leads_list layout, which holds no bound views or variables.
 */
public abstract class LeadMergeReportLeadsListBinding extends ViewDataBinding {

  protected LeadMergeReportLeadsListBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
