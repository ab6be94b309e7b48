package com.pelvavik.plugin;

/**
 * Ad data that carries what a report about its ad sends.
 */
public interface ReportableAdData {
    Object getReportData();
}
