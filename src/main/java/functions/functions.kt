// Join: the shrunk name of kotlin's Function0 that Java classes of the app implement.
package functions

interface ClickHandler : () -> Any?
