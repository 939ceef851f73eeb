/*
 * Abstract base adding nothing to the library entity type beyond a constructor.
 */
package app.session;

public abstract class QbModelBase extends com.quickblox.core.model.QBEntity {

   public QbModelBase() {}
}
