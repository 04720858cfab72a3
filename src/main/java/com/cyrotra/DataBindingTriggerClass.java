package com.cyrotra;

/**
 * Databinding trigger class.
 *
 * This class provides a trigger to data binding in prospects-libs but does not actually
 * provide any working dataBinding class. Its just there to trigger the generation.
 */
public class DataBindingTriggerClass {
}
