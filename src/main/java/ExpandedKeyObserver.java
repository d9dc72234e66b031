/**
 * Callback that ExpandedKey calls on each registered view after any change.
 */
public interface ExpandedKeyObserver {
   
   public void fireUpdate();
   
}
