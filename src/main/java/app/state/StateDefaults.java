/*
 * Holds one shared initial state value, built once when the class loads.
 */
package app.state;

public abstract class StateDefaults {
   public static final Object initialState = android.support.v4.media.session.a_2.I(H3.i_2.NONE, StateInitializer.instance);
}
