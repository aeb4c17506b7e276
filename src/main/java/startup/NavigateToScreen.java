/*
 * Click handler that navigates to one of the main tabs. The tab is chosen by the index fixed at
 * construction, and the same tab is chosen on every click.
 */
package startup;

import core.Unit;

import navigation.NavigationHandler;

import functions.ClickHandler;

import app.ui.connect.NavigationActions;

public final class NavigateToScreen implements ClickHandler {
    public final int index;
    public final NavigationHandler navController;

    public NavigateToScreen(NavigationHandler navigationHandler, int i) {
        this.index = i;
        this.navController = navigationHandler;
    }

    @Override
    public final Object invoke() {
        // Index 0 opens Locations, 1 Account and 2 Home. Any other value, such as 3, 7 or -1,
        // falls to the default and opens Support.
        switch (this.index) {
            case 0:
                NavigationActions.navigateTo(this.navController, MainTab.Locations);
                return Unit.instance;
            case 1:
                NavigationActions.navigateTo(this.navController, MainTab.Account);
                return Unit.instance;
            case 2:
                NavigationActions.navigateTo(this.navController, MainTab.Home);
                return Unit.instance;
            default:
                NavigationActions.navigateTo(this.navController, MainTab.Support);
                return Unit.instance;
        }
    }
}
