/*
 * Runs one of many unrelated small jobs, picked by taskType. The tag is fixed at construction, and
 * payload and target hold the job's two operands. Callers hand an instance to an executor, handler
 * or scheduler. run() then switches on the tag and casts both operands to the types that branch
 * needs, so pairing a tag with the wrong objects fails with ClassCastException. Most branches
 * forward to the target: they complete a task source, time out an IPC request, deliver loader
 * results, pass font or auth events to listeners, or send measurement calls. toString has a custom
 * form only for tag 0.
 */
package app.tasks;

import app.task.DispatchRunnable;
import app.task.LoadingDialog;
import app.task.TypedRunnable;

import app.holder.TaskHolder;

import app.action.CompetenceSwipeAction;

import app.filter.ChildTeacherFragment;
import app.filter.FilterToggleListener;

import app.list.ListFactory;

import app.ipc.IpcClient;
import app.ipc.RatificationController;

import app.format.TextFormat;

import app.card.AssistanceCardClickListener;

import app.workshop.EnrollmentCallbackException;
import app.workshop.EnrollmentEntry;
import app.workshop.EnrollmentJob;
import app.workshop.WorkshopEnrollmentActivity;

import app.path.PathResultListener;
import app.path.PathTask;

import app.pathstate.PathScheduler;
import app.pathstate.PathState;

import app.context.EmptyContext;

import app.job.WorkRecord;
import app.job.WorkStore;

import app.calendar.CalendarPickerDialog;

import adapters3.AssistanceActivityBinding;

import app.dispatch3.EnrollmentObserver;
import app.dispatch3.PathHost;

import android.app.Service;
import android.app.job.JobParameters;
import android.content.ComponentName;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Looper;
import android.os.RemoteException;
import android.os.StrictMode;
import android.os.SystemClock;
import android.util.Log;

import com.cardinalcommerce.shared.cs.userinterfaces.ChallengeNativeView;
import com.google.android.gms.common.internal.K_2;
import com.google.android.gms.internal.measurement.zzbr;
import com.google.android.gms.internal.measurement.zzcy;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.auth.FirebaseAuth;

import app.util3.DebitsFragment;

import app.challenge.ChallengeResponse;

import app.callback2.EventRecorder;
import app.callback2.InterceptorHandle;
import app.callback2.JobHandler;
import app.callback2.ListHolder;
import app.callback2.MeasurementHost;
import app.callback2.MeasurementLogger;
import app.callback2.MeasurementService;
import app.callback2.MeasurementWorker;
import app.callback2.ReferrerTask;
import app.callback2.ScreenInfo;
import app.callback2.ServiceClient;
import app.callback2.ServiceConnectionHandler;
import app.callback2.ServiceRequestInfo;
import app.callback2.TriggerUri;

import java.util.Iterator;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import app.core2.HexUtils;
import app.core2.LaunchedJob;
import app.core2.ResumableTask;
import app.core2.ResumeEvent;
import app.core2.TaskDispatcher;

import app.admission.RatificationAdmission;
import app.observer.JobLauncher;
import app.future.FutureUtils;
import app.swipe.SwipeCoordinator;
import app.swipe.SwipeItem;
import app.swipe.SwipeKinds;
import app.ml.MlTaskException;
import app.request.ResourceRequest;
import app.executor.ExecutorPool;
import app.glide.StrictRunner;
import app.show.ShowHandler;
import app.intercept.InterceptorAdapter;
import app.connection.ConnectionStatus;
import app.calendar2.EmojiCallbackHolder;
import app.listener.AttendanceFragment;
import app.token.TokenResult;
import app.errors.Errors;
import app.loader.LoadTask;
import app.loadercore.LoaderState;
import app.loaderbase.LoadListener;
import app.dispatch.BoundedDispatcher;
import app.dispatch.DispatchUtils;
import app.font.FontCallback;
import app.dispatch5.TaggedCallback;
import app.core.TaggedHolder;
import app.util.ActionHandler;

public final class TaskRunnable implements Runnable {

  /**
   * Shared by all instances; within this class only the tag 24 branch of run() reads and writes
   * these two counters.
   */
  public static int sTaskCount = 0;
  public static int sNextSlot = 1;
  /**
   * Selects the branch in run(). It is final, so an instance always does the same job; the
   * no-argument constructor picks 24.
   */
  public final int taskType;
  /**
   * First operand. Tag 25 overwrites it with each task it fetches, so that a re-dispatched run of
   * this same instance resumes with the task not yet run.
   */
  public Object payload;
  /**
   * Second operand, usually the object the job acts on.
   */
  public Object target;

  /**
   * Defaults to tag 24 and leaves both operands null until they are assigned.
   */
  public TaskRunnable() {
    this.taskType = 24;
  }

  /**
   * Each operand's runtime type must match what the tag's branch in run() casts it to.
   */
  public TaskRunnable(int paramInt, Object paramObject1, Object paramObject2) {
    this.taskType = paramInt;
    this.payload = paramObject1;
    this.target = paramObject2;
  }

  // Same as above, with the two objects given in the opposite order.
  public TaskRunnable(int paramInt, Object paramObject1, Object paramObject2, boolean paramBoolean) {
    // The boolean is never read; only the signature tells this constructor apart from the
    // three-argument one.
    this.taskType = paramInt;
    this.target = paramObject1;
    this.payload = paramObject2;
  }

  /**
   * Always builds a tag 13 job. The zzbr service becomes the payload and the first ReferrerTask
   * becomes the target; the second ReferrerTask is not stored.
   */
  public TaskRunnable(ReferrerTask paramReferrerTask, zzbr paramzzbr, ReferrerTask paramReferrerTask2) {
    this.taskType = 13;
    this.payload = paramzzbr;
    this.target = paramReferrerTask;
  }

  @Override
  public String toString() {
    // For tag 0, the holder's string also carries the target binding; every other tag falls back
    // to Object's form.
    switch (taskType) {
      case 0:
        TaggedHolder holder = new TaggedHolder(TaskRunnable.class.getSimpleName());
        ActionHandler node = new ActionHandler(2, false);
        ((ActionHandler)holder.tail).next = node;
        holder.tail = node;
        node.value = (AssistanceActivityBinding) target;
        return holder.toString();
      default:
        return super.toString();
    }
  }

  /**
   * Backs tag 11, where payload is a work id and target is the admission. The record is looked up
   * under the store lock. Then, only for an active spec, the spec and a freshly launched job are
   * stored under the same key.
   */
  private void cacheServiceInstance() {
    WorkStore store = ((RatificationAdmission)target).processor.store;
    String workId = (String)payload;
    EnrollmentObserver spec;

    // Only the lookup runs under the store lock; the spec is used after that lock is released.
    synchronized(store.lock) {
      WorkRecord record = store.find(workId);
      if (record != null)
        spec = record.spec;
      else
        spec = null;
    }

    // A missing record or an inactive spec leaves both maps untouched.
    if ((spec != null && spec.isActive())) {
      // Under the admission's lock, the spec entry and its job entry are both written before
      // anyone else holding that lock can look.
      synchronized(((RatificationAdmission)target).lock) {
        ((RatificationAdmission)target).specs.put(ListFactory.keyOf(spec), spec);
        RatificationAdmission admission = (RatificationAdmission)target;
        LaunchedJob job = JobLauncher.launch(admission.launcher, spec, (TaskDispatcher)admission.executors.dispatcher, admission);
        ((RatificationAdmission)target).jobs.put(ListFactory.keyOf(spec), job);
      }
    }
  }

  /**
   * Exceptions from branches that throw go to whatever thread or executor runs this.
   */
  @Override
  public void run() {
    switch (taskType) {
      case 0: {
        // Payload is the pending result of a trigger registration; target is the binding that
        // hears how it went.
        AssistanceActivityBinding binding = (AssistanceActivityBinding)target;
        PendingResult pending = (PendingResult)payload;

        try {
          if (false) throw (ExecutionException)null;
          // Waits for the result. An ExecutionException is unwrapped to its cause before it is
          // reported, and any other throwable is reported as is. Either way, none of the success
          // steps below run.
          FutureUtils.getResult(pending);
        }
        catch (ExecutionException error) {
          binding.onFailure(error.getCause());
          return;
        }
        catch (Throwable error) {
          binding.onFailure(error);
          return;
        }

        EventRecorder recorder = (EventRecorder)binding.recorder;
        // On success the pending state is cleared, the registering flag is reset, the retry count
        // is set to 1, the trigger URI is logged, and the next registration starts.
        recorder.checkOnWorkerThread();
        binding.clearPending();

        MeasurementLogger logger;
        recorder.registering = false;
        recorder.retryCount = 1;
        logger = (((MeasurementHost)recorder.host).logger);
        MeasurementHost.checkComponent(logger);

        TriggerUri trigger = (TriggerUri)binding.trigger;
        logger.verbose.logWithArg(trigger.uri, "Successfully registered trigger URI");
        recorder.registerNext();
        break;
      }

      // Sets the fragment's removed flag before taking it out of the listener's entries.
      case 1: {
        ((ChildTeacherFragment)payload).removed = true;
        ((FilterToggleListener)target).entries.remove((ChildTeacherFragment)payload);
        return;
      }

      case 2: {
        IpcClient client = (IpcClient) payload;
        // The controller only supplies the request id; the client's pending map decides whether
        // that request is still outstanding.
        int requestId = ((RatificationController) target).requestId;
        // Under the client's lock, a request that was already answered is no longer in the map, so
        // nothing happens. Otherwise the request is removed, failed with a timeout error, and the
        // client is told one request finished.
        synchronized (client) {
          RatificationController request = (RatificationController) client.pendingRequests.get(requestId);
          if (request != null) {
            Log.w("MessengerIpcClient", "Timing out request: " + requestId);
            client.pendingRequests.remove(requestId);
            request.fail(new CompetenceSwipeAction("Timed out waiting for response", null));
            client.onRequestFinished();
          }
          return;
        }
      }

      case 3: {
        AssistanceCardClickListener listener = (AssistanceCardClickListener)target;
        SwipeCoordinator coordinator = listener.coordinator;
        SwipeItem item = (SwipeItem)payload;
        CalendarPickerDialog kind = item.details().source.kind();
        // Items whose source kind equals DEFAULT go to the primary handler. A null kind or any
        // other kind goes to the fallback handler. Both paths create the action with false and
        // submit it.
        if (kind != null && kind.equals(SwipeKinds.DEFAULT)) {
          coordinator.submit(coordinator.primaryHandler.create(item, false));
        } else {
          coordinator.submit(coordinator.fallbackHandler.create(item, false));
        }
        return;
      }

      case 4: {
        // Rethrows as an unchecked exception, with payload as the message and target as the cause.
        throw new RuntimeException((String)payload, (Throwable)target);
      }

      case 5: {
        Callable callable = (Callable)payload;
        TaskCompletionSource source = (TaskCompletionSource)target;

        Object result;
        try {
          // Runs the callable once and completes the source with one outcome. That is the result,
          // an MlTaskException as thrown, or any other Exception wrapped with a fixed message.
          // Errors that are not Exceptions escape without completing the source.
          result = callable.call();
        }
        catch(MlTaskException error) {
          source.setException(error);
          return;
        }
        catch(Exception error) {
          MlTaskException wrapped = new MlTaskException(error, "Internal error has occurred when executing ML Kit tasks");
          source.setException(wrapped);
          return;
        }
        source.setResult(result);
        return;
      }

      case 6: {
        LoadingDialog dialog = (LoadingDialog) payload;
        // Marks the current thread as the one running the dialog's task.
        K_2.k((Thread) ((AtomicReference) dialog.runningThread).getAndSet(Thread.currentThread()) == null);

        Runnable task = (Runnable)target;
        // Whether the task returns or throws, the running thread is cleared and the next task is
        // scheduled. A throw during that cleanup is attached as suppressed, so the task's own
        // error is the one rethrown.
        try {
          task.run();
        }
        catch (Throwable error) {
          try {
            ((AtomicReference)dialog.runningThread).set(null);
            dialog.scheduleNext();
          }
          catch (Throwable suppressed) {
            error.addSuppressed(suppressed);
          }
          throw error;
        }

        ((AtomicReference)dialog.runningThread).set(null);
        dialog.scheduleNext();

        return;
      }

      case 7: {
        ResourceRequest request = (ResourceRequest)payload;
        // Checks the request's state before taking any lock. The request lock is always taken
        // before the job's lock.
        request.stateVerifier.check();

        synchronized (request.lock) {
          // The job is released after the check, whether or not the request was still registered.
          synchronized ((EnrollmentJob)target) {
            WorkshopEnrollmentActivity callbacks = ((EnrollmentJob) target).callbacks;
            ResourceRequest current = (ResourceRequest) payload;
            EnrollmentEntry entry = new EnrollmentEntry(current, ExecutorPool.direct);
            // The check builds an entry pairing the request with the direct executor and looks it
            // up in the callbacks. Only a registered request gets the job's result with code 5,
            // and a throw from onComplete is wrapped in EnrollmentCallbackException.
            if (callbacks.entries.contains(entry)) {
              EnrollmentJob job = (EnrollmentJob)target;
              ResourceRequest completed = (ResourceRequest)payload;

              try {
                completed.onComplete(job.result, 5);
              }
              catch (Throwable error) {
                throw new EnrollmentCallbackException(error);
              }
            }
            ((EnrollmentJob)target).release();
          }
        }

        return;
      }

      case 8: {
        PathResultListener listener = (PathResultListener) ((PathHost) target).listener;
        // A closed listener drops the text. Otherwise the listener is prepared first, and when a
        // path state is pending the text is delivered as it is.
        if (!listener.closed) {
          listener.prepare();

          PathState pending = listener.pending;
          String text = (String)payload;
          if (pending != null) {
            listener.deliverText(text);
          } else {
            // Short numeric text is delivered as a count; anything else as a count of one plus the text.
            boolean handled = false;
            // Example: "42" delivers count 42. "0" or "-3" parses and counts as handled but
            // delivers nothing. "abc", or "1234567" (seven characters), delivers count 1 followed
            // by the text.
            if (text.length() <= 6) {
              try {
                int count = Integer.parseInt(text);
                if (count > 0) {
                  listener.deliverCount(count);
                }
                handled = true;
              } catch (NumberFormatException ignored) {
              }
            }
            if (!handled) {
              listener.deliverCount(1);
              listener.deliverText(text);
            }
          }
        }
        return;
      }

      case 9: {
        ((PathScheduler)target).pendingTask = null;
        ((PathTask)payload).run();
        return;
      }

      case 10: {
        StrictRunner runner = (StrictRunner)target;
        // With strictNetwork set, any network access on this thread kills the process. The policy
        // stays on the thread after the task finishes.
        if (runner.strictNetwork) {
          StrictMode.ThreadPolicy.Builder networkPenalty = new StrictMode.ThreadPolicy.Builder();
          StrictMode.ThreadPolicy.Builder threadPolicyBuilder = networkPenalty.detectNetwork();
          StrictMode.ThreadPolicy threadPolicy = threadPolicyBuilder.penaltyDeath().build();
          StrictMode.setThreadPolicy(threadPolicy);
        }
        // Any throwable from the task is swallowed and logged only when the executor tag allows
        // ERROR level (6), so the worker thread survives.
        try {
          ((Runnable)payload).run();
        } catch (Throwable throwable) {
          boolean bool = Log.isLoggable("GlideExecutor", 6);
          if (bool)
          {
            String message = "Request threw uncaught throwable";
            Log.e("GlideExecutor", message, throwable);
          }
        }
        return;
      }

      case 11: {
        cacheServiceInstance();
        return;
      }

      case 12: {
        com.google.firebase.storage.m_2 task = (com.google.firebase.storage.m_2)target;
        // Formats two values taken from the task and makes sure the fragment reached through it is
        // active. Then the handler shows both strings in that fragment's context.
        String s = TextFormat.formatPrimary(task.n);
        String s2 = TextFormat.formatSecondary(task.o);

        DebitsFragment owner = task.k.b.a;
        owner.ensureActive();
        ShowHandler handler = (ShowHandler)payload;

        handler.show(owner.context, s, s2);
        return;
      }

      case 13: {
        ReferrerTask task = (ReferrerTask)target;
        MeasurementHost host = (MeasurementHost)task.owner.host;
        MeasurementWorker worker = host.worker;
        MeasurementHost.checkComponent(worker);
        worker.checkOnWorkerThread();

        // Queries the referrer service with a bundle that carries only the package name. A null
        // reply or any exception is logged as an error rather than propagated.
        Bundle bundle = new Bundle();
        String packName = task.packageName;
        bundle.putString("package_name", packName);
        final zzbr referrerService = (zzbr)payload;
        try {
          if (referrerService.zze(bundle) == null) {
            MeasurementLogger logger = host.logger;
            MeasurementHost.checkComponent(logger);
            logger.error.logMessage("Install Referrer Service returned a null response");
          }
        } catch (Exception error) {
          MeasurementLogger logger = host.logger;
          MeasurementHost.checkComponent(logger);
          String message = error.getMessage();
          logger.error.logWithArg(message, "Exception occurred while retrieving the Install Referrer");
        }

        MeasurementWorker currentWorker = host.worker;
        MeasurementHost.checkComponent(currentWorker);
        currentWorker.checkOnWorkerThread();
        throw new IllegalStateException("Unexpected call on client side");
      }

      case 14: {
        AppMeasurementDynamiteService service = (AppMeasurementDynamiteService)target;
        ServiceClient client = (service.a.serviceClient());
        // The worker-thread and initialization checks run before the request is built and queued.
        client.checkOnWorkerThread();
        client.checkInitialized();
        ServiceRequestInfo info = (client.buildRequest(false));
        // Queues a holder tagged 14 that carries the client, the request built with false, and the
        // zzcy payload.
        TaskHolder holder = new TaskHolder(client, info, (zzcy)payload, 14);
        client.enqueue(holder);
        return;
      }

      case 15: {
        EventRecorder recorder = (EventRecorder)target;
        Boolean flag = (Boolean)payload;
        recorder.applyFlag(flag, true);
        return;
      }

      case 16: {
        AppMeasurementDynamiteService service = (AppMeasurementDynamiteService)target;
        EventRecorder recorder = (service.a.recorder);
        MeasurementHost.checkRegistered(recorder);
        InterceptorAdapter adapter = (InterceptorAdapter)payload;
        recorder.checkOnWorkerThread();
        recorder.checkInitialized();
        InterceptorHandle current = (recorder.interceptor);
        // Setting the same adapter again skips the check. A different adapter is checked against
        // the condition that no interceptor is set yet, using the fixed message.
        if (adapter != current) {
          K_2.j("EventInterceptor already set.", current == null);
        }
        recorder.interceptor = adapter;
        return;
      }

      case 17: {
        ServiceClient client = (ServiceClient)target;
        MeasurementService service = client.service;
        MeasurementHost host = (MeasurementHost)client.host;
        // Without a bound service the screen is not sent, and an error is logged instead.
        if (service == null) {
          MeasurementLogger logger = host.logger;
          MeasurementHost.checkComponent(logger);
          logger.error.logMessage("Failed to send current screen to service");
        } else {
          try {
            if (false) throw (RemoteException)null;
            ScreenInfo screen = (ScreenInfo)payload;
            // A null screen is sent as null names with id 0. Every send passes the host's package
            // name, and onServiceCalled runs only after the send returns.
            if (screen == null) {
              service.setCurrentScreen(null, null, 0L, host.context.getPackageName());
            } else {
              long screenId = screen.screenId;
              service.setCurrentScreen(screen.screenName, screen.screenClass, screenId, host.context.getPackageName());
            }

            client.onServiceCalled();
          } catch (RemoteException error) {
            MeasurementLogger logger = ((MeasurementHost)client.host).logger;
            MeasurementHost.checkComponent(logger);
            String message = "Failed to send current screen to the service";

            logger.error.logWithArg(error, message);
          }
        }
        return;
      }

      case 18: {
        ServiceClient client = ((ServiceConnectionHandler)target).client;
        ComponentName component = (ComponentName)payload;
        ServiceClient.onDisconnected(client, component);
        return;
      }

      case 19: {
        ServiceClient client = ((ServiceConnectionHandler) target).client;
        // The old service reference is cleared before deciding how to reconnect.
        client.service = null;
        // Retries the connection after a delay for error code 7777 when enabled.
        if (((MeasurementHost)client.host).config.isEnabled(null, ListHolder.reconnectRetryFlag)
            && ((ConnectionStatus)payload).errorCode == 7777) {
          // The single-thread retry executor is created on first need and reused for later
          // retries.
          if (client.retryExecutor == null) {
            client.retryExecutor = Executors.newScheduledThreadPool(1);
          }
          // The delayed retry wraps this runnable as TypedRunnable tag 29, with the delay in
          // milliseconds read from the reconnect flag. Every other case reconnects at once.
          client.retryExecutor.schedule(new TypedRunnable(this, 29),
              ((Long)ListHolder.reconnectDelayMillis.get(null)).longValue(), TimeUnit.MILLISECONDS);
        } else {
          client.reconnect();
        }
        return;
      }

      case 20: {
        Log.v("FA", "[sgtm] AppMeasurementJobService processed last Scion upload request.");
        // The holder's service is treated as the job handler, and the job whose parameters are the
        // target is finished.
        JobHandler handler = (JobHandler) (Service) ((EmojiCallbackHolder) payload).service;
        handler.finishJob((JobParameters)target);
        return;
      }

      case 21: {
        ResumableTask task = (ResumableTask)target;
        ResumeEvent event = (ResumeEvent)payload;
        task.handle(event);
        return;
      }

      case 22: {
        FirebaseAuth auth = (FirebaseAuth) payload;
        // Posts a tag 10 dispatch of the token result to each registration on that registration's
        // own executor. Iterating the copy-on-write list walks a snapshot, so concurrent changes
        // do not disturb the loop.
        for (AttendanceFragment registration : (CopyOnWriteArrayList<AttendanceFragment>) auth.c) {
          DispatchRunnable dispatch = new DispatchRunnable(10, registration.listener, (TokenResult) target);
          registration.executor.execute(dispatch);
        }

        Iterator iterator = auth.b.iterator();
        if (iterator.hasNext()) {
          throw Errors.forIterator(iterator);
        }
        return;
      }

      case 23: {
        LoadTask task = (LoadTask)target;
        Object result = payload;
        // A cancelled task matters only if it is the loader's cancelling task; then that slot is
        // cleared and pending work is started. A live task that is no longer current is handled
        // the same way. The current task, unless the loader was reset, clears itself and hands the
        // result to the listener.
        if (task.cancelled.get()) {
          LoaderState loader = task.loader;
          if (loader.cancellingTask == task) {
            SystemClock.uptimeMillis();
            loader.cancellingTask = null;
            loader.executePending();
          }
        } else {
          LoaderState loader = task.loader;
          if (loader.task != task) {
            if (loader.cancellingTask == task) {
              SystemClock.uptimeMillis();
              loader.cancellingTask = null;
              loader.executePending();
            }
          } else if (!loader.reset) {
            SystemClock.uptimeMillis();
            loader.task = null;
            LoadListener listener = loader.listener;
            if (listener != null) {
              Looper l0 = Looper.myLooper();
              Looper l1 = Looper.getMainLooper();
              // On the main looper the result is delivered directly; from any other thread it is
              // posted.
              if (l0 == l1) {
                listener.deliverResult(result);
              } else {
                listener.postResult(result);
              }
            }
          }
        }
        // Status 3 is set on every path, including when the result is ignored.
        task.status = 3;
        return;
      }

      case 24: {
        // Obfuscated counter bookkeeping around the challenge view calls.
        int next = sNextSlot;
        int common = next & 0x5d;
        int shifted = (next ^ 0x5d | common) << 1;
        int negated = -((next | 0x5d) & ~common);
        sTaskCount = ((shifted & negated) + (negated | shifted)) % 128;
        ChallengeNativeView.w0 = (ChallengeNativeView.x0 + 111) % 128;
        // The view's two calls run in order, with counter updates before, between and after them;
        // each stored counter is a remainder of 128.
        ChallengeNativeView view = (ChallengeNativeView)target;
        view.v0((ChallengeResponse)payload);
        int x0 = ChallengeNativeView.x0;
        int masked = x0 & 0x23;
        int w0 = com.google.android.gms.internal.measurement.a_2.b(masked, ~(x0 ^ 0x23 | masked), 1, 128);
        ChallengeNativeView.w0 = w0;
        int mixed = w0 & ~0x4d | ~w0 & 0x4d;
        int doubled = -(-((w0 & 0x4d) << 1));
        int sum = ((mixed | doubled) << 1) - (doubled ^ mixed);
        ChallengeNativeView.x0 = sum % 128;
        int parity = sum % 2;
        view.p0();
        if (parity == 0) {
          throw null;
        }
        int count = sTaskCount;
        int incremented = ((count | 1) << 1) - (count ^ 1);
        sNextSlot = incremented % 128;
        if (incremented % 2 == 0) {
          throw null;
        }
        return;
      }

      case 25: {
        // Runs queued tasks, handing the thread back to the parent after a batch of 16.
        int times = 0;
        Runnable taskToRun = (Runnable)payload;
        BoundedDispatcher localDispatcher = (BoundedDispatcher)target;

        while (true) {
          try {
            taskToRun.run();
          } catch (Throwable error) {
            // A failing task is passed to the exception handler with an empty context, and the
            // loop carries on with the next task.
            HexUtils.handleException(EmptyContext.INSTANCE, error);
          }

          Runnable nextTask = localDispatcher.nextTask();
          if (nextTask == null) {
            return;
          }

          taskToRun = nextTask;
          // Keeping payload in step means a re-dispatched run starts with this task, which has not
          // run yet.
          payload = nextTask;
          ++times;
          // Example: when the 16th follow-up task is fetched and the parent needs a dispatch, this
          // same runnable is re-posted there and the loop returns. If no dispatch is needed, times
          // keeps growing, so every later task checks again.
          if (times >= 16 && DispatchUtils.isDispatchNeeded(localDispatcher.parent, localDispatcher)) {
            DispatchUtils.dispatch(localDispatcher.parent, localDispatcher, this);
            return;
          }
        }
      }

      default: {
        // Tags above 25 land here. Payload's target is the font callback and target is the
        // typeface; a null callback drops the typeface.
        FontCallback callback = (FontCallback)((TaggedCallback)payload).target;
        boolean hasCallback = callback != null;
        if (hasCallback) {
          Typeface typeFace = (Typeface) target;
          callback.onFontLoaded(typeFace);
        }

        return;
      }
    }

  }
}
