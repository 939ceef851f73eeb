package app.session;

public abstract class QbModelBase extends com.quickblox.core.model.a_2 {

   /**
    * Abstract base with no state of its own.
    */
   public QbModelBase() {}
}
