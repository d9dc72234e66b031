//wird ueber Veraenderungen im Datenmodell informiert
public interface StateObserver {
  /**
   * State calls this on each registered StateView after every change to values, Pfeil flags or
   * cleared colours.
   */
  public void fireUpdate();
}
