package reactive.disposable;

import io.reactivex.rxjava3.disposables.Disposable;
import observer.EnrollmentObserver;

import io.reactivex.rxjava3.internal.util.ExceptionHelper;
import util.ObjectSet;

import common.AppUtil;

import io.reactivex.rxjava3.exceptions.CompositeException;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/** Container of several independent, disposable objects.*/
public final class DisposableContainer implements Disposable {
  /**
   * Holds an ObjectSet when kind is 0 and a LinkedList otherwise. It stays null until the first
   * add and is set back to null by dispose and clear.
   */
  public Object resources;
  /**
   * Volatile so the unlocked fast-path checks see a dispose made on another thread. Every path
   * checks the flag again under the lock before acting on it.
   */
  public volatile boolean disposed;
  /** 0: resources are kept in an ObjectSet; any other value: in a LinkedList. */
  public final int kind;

  /** Initializes this empty container */
  public DisposableContainer(int kind) {
    this.kind = kind;
  }

  /**
   * Takes the resources out under the lock and disposes them after releasing it, so resource
   * dispose calls never run while this lock is held. Only the first call has any effect; later
   * calls return at once.
   */
  @Override
  public final void dispose() {
    switch (kind) {
      case 0:
        if (!disposed) {
          ObjectSet set;
          synchronized (this) {
            if (disposed) {
              return;
            }

            disposed = true;
            set = (ObjectSet) resources;
            resources = null;
          }
          disposeAll(set);
          break;
        } else break;
      default:
        if (!disposed) {
          List set;
          synchronized (this) {
            if (disposed) {
              return;
            }

            disposed = true;
            set = (LinkedList)resources;
            resources = null;
          }
          if (set == null) {
            return;
          }

          // Errors are collected so one failing resource does not stop the rest from being
          // disposed. A single error is rethrown through wrapOrThrow, and two or more are thrown
          // together as a CompositeException.
          List throwable = null;

          for (Disposable resource : (List<Disposable>) set) {
            try {
              resource.dispose();
            } catch (Throwable ex) {
              AppUtil.logError(ex);
              if (throwable == null) {
                throwable = new ArrayList();
              }

              throwable.add(ex);
            }
          }

          if (throwable != null) {
            if (throwable.size() == 1) {
              throw ExceptionHelper.wrapOrThrow((Throwable)throwable.get(0));
            }

            throw new CompositeException(throwable);
          }
          break;
        } else break;
    }
  }

  /**
   * Attaches a resource to this container and disposes it if the container has been disposed.
   *
   * @param resource the resource to attach
   * @return true if the resource has been attached, false if the container has been disposed
   */
  public final boolean add(Disposable resource) {
    // Once the container is disposed, the resource is disposed right away and false is returned,
    // so a resource added late is still released.
    switch (kind) {
      case 0:
        if (!disposed) {
          synchronized (this) {
            if (!disposed) {
              ObjectSet set = (ObjectSet) resources;
              if (set == null) {
                set = new ObjectSet();
                resources = set;
              }

              set.add(resource);
              return true;
            }
          }
        }

        resource.dispose();

        return false;
      default:
        if (!disposed) {
          synchronized (this) {
            if (!disposed) {
              LinkedList set = (LinkedList)resources;
              if (set == null) {
                set = new LinkedList();
                resources = set;
              }

              set.add(resource);
              return true;
            }
          }
        }

        resource.dispose();
        return false;
    }
  }

  /**
   * Removes and disposes the given resource from this container
   * if it is part of this container.
   *
   * @param resource the resource to remove and dispose, not null
   * @return true if the resource was part of the container and got removed
   */
  public final boolean removeAndDispose(Disposable resource) {
    switch (kind) {
      case 0:
        if (remove(resource)) {
          resource.dispose();
          return true;
        }

        return false;
      default:
        if (remove(resource)) {
          // For a nonzero kind the resource must be an EnrollmentObserver. The cast happens after
          // the resource has already been removed from the list.
          EnrollmentObserver obs = (EnrollmentObserver) resource;
          obs.dispose();
          return true;
        }

        return false;
    }
  }

  /**
   * Removes the given resource from this container
   * if it is part of this container.
   *
   * @param resource the resource to remove, not null
   * @return true if the resource was part of the container and got removed
   */
  public final boolean remove(Disposable resource) {
    switch (kind) {
      case 0:
        if (!disposed) {
          synchronized (this) {
            if (!disposed) {

              ObjectSet set = (ObjectSet) resources;
              if (set == null) {
                return false;
              }

              // Open-addressing lookup with linear probing over the set's table
              Object[] keys = set.keys;
              int mask = set.mask;
              // The probe start must be computed the same way the set places its keys, or entries
              // that are present will not be found. The multiply scrambles the bits, and the xor
              // folds the high half into the low bits before masking.
              int hash = resource.hashCode() * -1640531527;
              int pos = (hash ^ hash >>> 16) & mask;
              Object current = keys[pos];
              while (current != null) {
                if (current.equals(resource)) {
                  set.removeEntry(keys, pos, mask);
                  return true;
                }
                // Advancing with "& mask" wraps to the start of the table; for example, with mask
                // 15, position 15 steps to 0. A null slot ends the probe chain, so the resource is
                // not in the set.
                pos = pos + 1 & mask;
                current = keys[pos];
              }

              return false;
            }
          }
        }
        // Once the container is disposed, nothing can be removed and false is returned.
        return false;
      default:
        if (!disposed) {
          synchronized (this) {
            if (!disposed) {
              List set = (LinkedList)resources;
              if (set != null && set.remove(resource)) {
                return true;
              }
            }
          }
        }
        return false;
    }
  }


  /** Disposes every Disposable held in the set and rethrows the collected errors. */
  public static void disposeAll(ObjectSet set) {
    // A null set means nothing was added since creation or since the last dispose or clear.
    if (set == null) {
      return;
    }
    List<Throwable> errors = null;
    // The key table includes empty null slots; the instanceof test skips them.
    for (Object o : set.keys) {
      if (o instanceof Disposable) {
        try {
          ((Disposable) o).dispose();
        } catch (Throwable ex) {
          AppUtil.logError(ex);
          if (errors == null) {
            errors = new ArrayList<>();
          }
          errors.add(ex);
        }
      }
    }
    if (errors != null) {
      if (errors.size() == 1) {
        throw ExceptionHelper.wrapOrThrow(errors.get(0));
      }
      throw new CompositeException(errors);
    }
  }

  /** Disposes the current resources without marking this container as disposed. */
  public void clear() {

    // Disposes what is held but leaves the container usable, so a later add starts a new set. It
    // casts resources to ObjectSet, so it applies to kind 0 only.
    if (disposed) {
      return;
    }

    ObjectSet set;
    synchronized (this) {
      if (disposed) {
        return;
      }

      set = (ObjectSet) resources;
      resources = null;
    }
    disposeAll(set);

  }

  /** True once dispose has run; adds are then refused and dispose their resource. */
  @Override
  public final boolean isDisposed() {
    return disposed;
  }
}
