/*
 * Builds the screen's shared composable wrappers once, in the static initializer. Each wrapper is
 * an a_2 made from a fixed number, one of the NavIconLambdas or HelpItemContent instances, and
 * false. Callers read the static fields, and nothing reassigns them after class initialization.
 */
package app.ui.servers;

import R.a_2;

public abstract class ComposableSingletons {

    public static final a_2 backIconLambda;

    public static final a_2 backLambda;

    public static final a_2 countryIconLambda;

    public static final a_2 groupLambda;
    public static final a_2 pingLambda;

    public static final a_2 refreshIconLambda;

    public static final a_2 refreshLambda;
    public static final a_2 searchIconLambda;
    public static final a_2 selectionLambda;
    public static final a_2 settingsLambda;

    static {
        a_2 composableLambda = new a_2(-764398957, NavIconLambdas.REFRESH_ICON, false);
        refreshIconLambda = composableLambda;
        a_2 composableLambda2 = new a_2(-2143262681, NavIconLambdas.COUNTRY_ICON, false);
        countryIconLambda = composableLambda2;
        a_2 composableLambda3 = new a_2(1980865158, NavIconLambdas.SEARCH_ICON, false);
        searchIconLambda = composableLambda3;
        // Each field holds the content on the right of its assignment, whatever the field name
        // suggests: pingLambda holds noResultsItem, settingsLambda holds spacerItem, refreshLambda
        // holds mobileInternetItem, backLambda holds countriesHeader, groupLambda holds
        // specialHeader and selectionLambda holds methodsInfoItem.
        a_2 composableLambda4 = new a_2(-2089721550, HelpItemContent.noResultsItem, false);
        pingLambda = composableLambda4;
        a_2 composableLambda5 = new a_2(-1124706816, HelpItemContent.spacerItem, false);
        settingsLambda = composableLambda5;
        a_2 composableLambda6 = new a_2(1067806977, HelpItemContent.mobileInternetItem, false);
        refreshLambda = composableLambda6;
        a_2 composableLambda7 = new a_2(-1034646526, HelpItemContent.countriesHeader, false);
        backLambda = composableLambda7;
        a_2 composableLambda8 = new a_2(1157867267, HelpItemContent.specialHeader, false);
        groupLambda = composableLambda8;
        // backIconLambda wraps NavIconLambdas.BACK_ICON, which reaches the default branch that
        // draws the localized back icon.
        a_2 composableLambda9 = new a_2(7860491, NavIconLambdas.BACK_ICON, false);
        backIconLambda = composableLambda9;
        a_2 composableLambda10 = new a_2(483399857, HelpItemContent.methodsInfoItem, false);
        selectionLambda = composableLambda10;
    }
}
