package startup;

import barcode.BarcodeSink;
import executor.ThreadPoolFactory;
import app.map.MapHelpers;
import registry.Dispatcher;
import registry.DispatcherRegistry;
import singleton.SingletonHolderA;

/**
 * This class holds only static state; the registration runs once, when the class is first
 * initialized.
 */
public abstract class Bootstrap {
  public static volatile Dispatcher instance;

  // registers a sink built on a three-thread factory with the default registry
  static {
    DispatcherRegistry registry = DispatcherRegistry.DEFAULT;
    SingletonHolderA holder = MapHelpers.getCoreInstance();
    ThreadPoolFactory factory = new ThreadPoolFactory(3);
    BarcodeSink sink = new BarcodeSink(factory, 8);
    registry.dispatcher.register(holder, sink);
  }
}
