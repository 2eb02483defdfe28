package app.split2;

import app.dialog2.ConfirmDialog;
import app.dialog2.DialogController;
import app.dialog2.PermissionDialog;

import app.cache.PermissionResult;

import app.analytics2.EventTracker;
import app.analytics2.StatsReporter;
import app.analytics2.TrackingHelper;

import app.data2.ReaderSettings;

import app.model2.PreviewSettings;

import app.filewatch.FileWatchManager;

import app.insets.ActivityExtKt;
import app.insets.PermissionExtKt;

import app.support.AnalyticsTracker;
import app.support.AppIntents;
import app.support.PdfStrings;
import app.support.LogUtils2;
import app.support.SystemUtils;

import ads.request.StringDecoder.AdHelpers;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;

import java.lang.ref.WeakReference;

import listeners.StoragePermissionListener;

import pdf.reader.pdfviewer.pdfeditor.ReaderApplication;
import pdf.reader.pdfviewer.pdfeditor.ui.act.MergePdfChooserActivity;
import pdf.reader.pdfviewer.pdfeditor.ui.act.PDFChooseActivity;
import pdf.reader.pdfviewer.pdfeditor.ui.act.PdfReaderHomeActivity;
import pdf.reader.pdfviewer.pdfeditor.utils.AppPrefs;
import pdf.reader.pdfviewer.pdfeditor.utils.SourceState;

import ads.request.StringDecoder.TextFormatter;
import tracking.TrackerClient;
import types.FileType;

public class StoragePermissionFragment extends Fragment implements LifecycleOwner {

	static {
		AdHelpers.decodeString("", "");
	}

	public interface PendingAction {
		void runDeferred();
		boolean isResumePending();
	}


	public final Handler mainHandler = new Handler(Looper.getMainLooper());
	public boolean checkStarted;
	public boolean declined;
	public String fileName;
	public StoragePermissionListener listener;
	public AppCompatDialog dialog;
	public String primaryTitle;
	public String secondaryTitle;
	public boolean resultPending;
	public boolean resumePending;
	public boolean permissionRequested;
	// 授权返回后：确保业务流程只执行一次（避免 checkStoragePermission 重复进入）
	public boolean storageReady;
	public ActivityResultLauncher<String> permissionLauncher;
	public PermissionResult mode = PermissionResult.NONE;
	public Handler workerHandler;
	private PendingAction deferredAction;
	public static int storageMode = -1;

	public String statusText;


	{
		statusText = AdHelpers.decodeString("", "");
	}


	public static final class ActivityWaitTask implements Runnable {
		public final WeakReference<Activity> activityRef;
		public final WeakReference<PendingAction> actionRef;

		public ActivityWaitTask(FragmentActivity activity, PendingAction pendingAction) {
			this.activityRef = new WeakReference<>(activity);
			this.actionRef = new WeakReference<>(pendingAction);
		}

		@Override
		public final void run() {
			AdHelpers.decodeString("", "");
			String logTag = LogUtils2.TAG;
			String logPrefix = PdfStrings.PREFIX;
			ReaderSettings settings = ReaderSettings.INSTANCE;
			while (true) {
				Activity activity = activityRef.get();
				if (activity == null || !ActivityExtKt.isActivityActive(activity)) break;
				if (Thread.currentThread().isInterrupted() || PermissionExtKt.hasManageStoragePermission(activity)) break;
				synchronized (this) {
					try {
						wait(200);
					} catch (InterruptedException e) {
                        AdHelpers.decodeString("", "");
						e.toString();
						String errorPrefix = PdfStrings.PREFIX;
						ReaderSettings errorSettings = ReaderSettings.INSTANCE;
						e.printStackTrace();
					}
				}
			}

			Activity activity = activityRef.get();
			if (activity == null || !ActivityExtKt.isActivityActive(activity)) return;
			if (!ReaderApplication.CURRENT_COMMON_PREFS.isEmpty()) {
				activity.runOnUiThread(() -> {
					PendingAction pendingAction = actionRef.get();
					if (pendingAction != null && !pendingAction.isResumePending()) {
						pendingAction.runDeferred();
					}
				});
			}
			activity.runOnUiThread(new AdRequestState(activity));
		}
	}

	/**
	 * 已存在时更新参数，否则添加新的实例
	 */
	public static void showInFragmentManager(FragmentManager fm, StoragePermissionListener listener, String primaryTitle, String secondaryTitle, String fileName) {
		Fragment existingFragment = fm.findFragmentByTag(StoragePermissionFragment.class.getName());
		if (existingFragment instanceof StoragePermissionFragment) {
			StoragePermissionFragment existing = (StoragePermissionFragment) existingFragment;
			existing.listener = listener;
			existing.primaryTitle = primaryTitle;
			existing.secondaryTitle = secondaryTitle;
			existing.fileName = fileName;
			return;
		}

		StoragePermissionFragment newFragment = new StoragePermissionFragment();
		newFragment.listener = listener;
		newFragment.primaryTitle = primaryTitle;
		newFragment.secondaryTitle = secondaryTitle;
		newFragment.fileName = fileName;
		fm.beginTransaction().add(newFragment, StoragePermissionFragment.class.getName()).commit();
	}

	public static int getStorageMode() {
		ReaderSettings settings = ReaderSettings.INSTANCE;
		if (!ReaderApplication.isInitialized()) return -2;
		if (storageMode == -1) {
			storageMode = ReaderSettings.INSTANCE.remoteFlagState();
            AdHelpers.decodeString("", "");
			String logTag = LogUtils2.TAG;
			String logPrefix = PdfStrings.PREFIX;
		}
		return storageMode;
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			resultPending = savedInstanceState.getBoolean(AdHelpers.decodeString("", ""), false);
			storageReady = savedInstanceState.getBoolean(AdHelpers.decodeString("", ""), false);
			permissionRequested = savedInstanceState.getBoolean(AdHelpers.decodeString("", ""), false);
		}
		// 创建独立的工作线程 Handler
		HandlerThread handlerThread = new HandlerThread(AdHelpers.decodeString("", ""));
		handlerThread.start();
		workerHandler = new Handler(handlerThread.getLooper());
		permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), result -> {
			permissionRequested = false;
			if (Boolean.TRUE.equals(result)) checkStoragePermission();
		});

		//可以多次执行，内部有 storageReady 兜底
		mainHandler.post(() -> {
			if (getContext() != null) checkStoragePermission();
		});
	}


	@Override
	public final void onDestroy() {
		super.onDestroy();
		if (isDialogShowing()) dismissDialog();
		if (workerHandler != null) {
			workerHandler.removeCallbacksAndMessages(null);
			workerHandler.getLooper().quit();
		}
		mainHandler.removeCallbacksAndMessages(null);
	}

	@Override
	public final void onResume() {
		super.onResume();
		if (!checkStarted && listener != null) {
			if (SystemUtils.isAndroid11OrLater()) {
				if (getStorageMode() == 1) startStorageCheck();
			}
		}
		// 处理待执行的操作（如从设置页返回）
		if (resumePending) {
			resumePending = false;
			checkStoragePermission();
		}
	}

	@Override
	public final void onSaveInstanceState(Bundle outState) {
		outState.putBoolean(AdHelpers.decodeString("", ""), resultPending);
		outState.putBoolean(AdHelpers.decodeString("", ""), storageReady);
		outState.putBoolean(AdHelpers.decodeString("", ""), permissionRequested);
	}

	@Override
	public final void onStop() {
		super.onStop();
		resumePending = true;
	}


	public final void checkStoragePermission() {

		if (SystemUtils.isAndroid11OrLater()) {
			if (Environment.isExternalStorageManager()) {
				if (!storageReady) {
					AnalyticsTracker.INSTANCE.logUserState();
					dismissDialog();
					AdHelpers.decodeString("", "");
					String logTag = LogUtils2.TAG;
					String logPrefix = PdfStrings.PREFIX;
					ReaderSettings settings = ReaderSettings.INSTANCE;

					// 在 finishSetup 之前添加埋点
					if (mode == PermissionResult.NONE) {
						TrackerClient client = EventTracker.client;
						String screen = "";
						if (!ReaderApplication.firstFlowStarted) {
							screen = AdHelpers.decodeString("", "");
						} else if (!ReaderApplication.firstFlowFinished) {
							screen = AdHelpers.decodeString("", "");
						}
						EventTracker.trackIfReady(screen,
								AdHelpers.decodeString("", "")
						);
					}
					finishSetup();

					if (resultPending) {
						switch (mode.ordinal()) {
							case 0:
                                TrackingHelper.logIfValid(requireContext(),
										AdHelpers.decodeString("", ""),
                                        AdHelpers.decodeString("", "")
								);
                                showStatusEvent(AdHelpers.decodeString("", ""));
								break;
							case 1:
                                TrackingHelper.logIfValid(requireContext(),
										AdHelpers.decodeString("", ""),
                                        AdHelpers.decodeString("", "")
								);
								break;
							case 2:
                                TrackingHelper.logIfValid(requireContext(),
										AdHelpers.decodeString("", ""),
                                        AdHelpers.decodeString("", "")
								);
								break;
						}
					}
				}
			} else {
				// 授权状态变更：清理标记
				storageReady = false;
				// 仅在发起授权后，才回收授权弹窗
				if (resultPending) {
					resultPending = false;
					dismissDialog();
					AppPrefs.putInt(requireContext(), 1,
                            AdHelpers.decodeString("", "")
					);
					AdHelpers.decodeString("", "");
					String logTag = LogUtils2.TAG;
					String logPrefix = PdfStrings.PREFIX;
					ReaderSettings settings = ReaderSettings.INSTANCE;
					StoragePermissionListener cb = listener;
					if (cb != null) cb.onPermissionDenied(false);
				}

			}

		} else {
			if (permissionRequested) {    // 请求已发送：直接跳过
			} else {
				if (ContextCompat.checkSelfPermission(requireContext(),
                        AdHelpers.decodeString("", "")) != PackageManager.PERMISSION_GRANTED) {
					// 标记为未完成状态
					storageReady = false;
					AdHelpers.decodeString("", "");
					String logTag = LogUtils2.TAG;
					String logPrefix = PdfStrings.PREFIX;
					ReaderSettings settings = ReaderSettings.INSTANCE;
					AnalyticsTracker.INSTANCE.setUserKey(AdHelpers.decodeString("", ""));
					requestStoragePermission();
				}
				else if (!storageReady) {
					AdHelpers.decodeString("", "");
					String logTag = LogUtils2.TAG;
					String logPrefix = PdfStrings.PREFIX;
					ReaderSettings settings = ReaderSettings.INSTANCE;
					AnalyticsTracker.INSTANCE.logUserState();
					if (resultPending) {
						AppCompatDialog currentDialog = this.dialog;
						if (currentDialog != null) {
							if (((DialogController) currentDialog).getProgress() == 0)
                                TrackingHelper.logIfValid(requireContext(),
										AdHelpers.decodeString("", ""),
                                        AdHelpers.decodeString("", "")
								);
							else if (((DialogController) this.dialog).getProgress() == 1)
                                TrackingHelper.logIfValid(requireContext(),
										AdHelpers.decodeString("", ""),
                                        AdHelpers.decodeString("", "")
								);
						}
					}
					dismissDialog();
					finishSetup();
				}
			}
		}
	}


	public final void dismissDialog() {
		AppCompatDialog currentDialog = this.dialog;
		if (currentDialog != null && ((DialogController) currentDialog).isShowing()) {
			((DialogController) this.dialog).cancel();
		}
	}

	public final boolean isDialogShowing() {
		AppCompatDialog currentDialog = this.dialog;
		return currentDialog != null && ((DialogController) currentDialog).isShowing();
	}

	public final void finishSetup() {
		String oldText = this.fileName;

		if (oldText != null && !oldText.isEmpty() && getContext() != null) {
			StringBuilder sb = new StringBuilder();
			TextFormatter.appendWithDecoded(this.fileName, "Xw==", "CAcRJQmR", sb);
			String statusSuffix = sb.append(this.statusText).toString();

			PreviewSettings config = PreviewSettings.getInstance(requireContext());
			String oldFooter = config.footerText;

			// 用状态后缀判断是否已处理
			String fileKey = AdHelpers.decodeString("", "") + statusSuffix;

			if (!oldFooter.contains(fileKey)) {
				TrackingHelper.logInternal(requireContext(),
                        AdHelpers.decodeString("", ""),
                        AdHelpers.decodeString("", ""),
						this.fileName + AdHelpers.decodeString("", ""));
				TrackingHelper.logInternal(requireContext(),
                        AdHelpers.decodeString("", ""),
                        AdHelpers.decodeString("", ""),
						statusSuffix);

				sb = new StringBuilder();
				TextFormatter.appendWithDecoded(oldFooter, "fA==", "ujaNNSA0", sb);
				sb.append(AdHelpers.decodeString("", ""))
						.append(AdHelpers.decodeString("", ""))
						.append(statusSuffix);
				config.footerText = sb.toString();
				config.saveSettings(requireContext());
			}

		}
		storageReady = true;
		ReaderApplication.storageGranted = true;

		if (!ReaderApplication.startPageShown) {
            ReaderApplication.readyForHome = true;
		}

		// 通知外部监听器
		StoragePermissionListener cb = listener;
		if (cb != null) cb.onPermissionGranted();

		FileWatchManager.startInitialScan();
	}

	public final void selectMode(PermissionResult mode) {
		resultPending = true;
		this.mode = mode;
		FragmentActivity activity = requireActivity();
		if (activity instanceof PdfReaderHomeActivity
				|| activity instanceof PDFChooseActivity
				|| activity instanceof MergePdfChooserActivity) {

			Handler tempHandler = workerHandler;
			if (tempHandler != null) {
				// 清理旧任务
				tempHandler.removeCallbacksAndMessages(null);
				deferredAction = new PendingAction() {
					@Override
					public final void runDeferred() {
						checkStoragePermission();
					}
					@Override
					public final boolean isResumePending() {
						return resumePending;
					}
				};
				this.workerHandler.post(new ActivityWaitTask(activity, deferredAction));
			}
		}

		AppIntents.openPolicyPage(requireContext());
	}


	public final void requestStoragePermission() {
		if (isDialogShowing()) return;

		// 标记为请求弹出状态，阻止重复执行
		permissionRequested = true;

		try {
			AnalyticsTracker.INSTANCE.logUserSession();
            TrackingHelper.logIfValid(requireContext(),
					AdHelpers.decodeString("", ""),
                    AdHelpers.decodeString("", "")
			);
			setStatusText(AdHelpers.decodeString("", ""));
			if(ReaderApplication.trackFirstFlow){
				TrackerClient client = EventTracker.client;
				String screen = "";
				if (!ReaderApplication.firstFlowStarted) {
					screen = AdHelpers.decodeString("", "");
				} else if (!ReaderApplication.firstFlowFinished) {
					screen = AdHelpers.decodeString("", "");
				}
				EventTracker.trackIfReady(screen,
						AdHelpers.decodeString("", "")
				);
			}
			permissionLauncher.launch(
                    AdHelpers.decodeString("", "")
			);
		} catch (Exception e) {
			e.printStackTrace();
			permissionRequested = false;
		}

	}


	public final void showStatusEvent(String event) {
		if (getContext() == null) return;
		String mode;
		int pathMode = getStorageMode();
		switch (pathMode) {
            case 0: mode = AdHelpers.decodeString("", ""); break;
            case 1: mode = AdHelpers.decodeString("", ""); break;
            case -1: mode = AdHelpers.decodeString("", ""); break;
			default: mode = null; break;
		}
		String cacheParams = "";
		if (mode != null) cacheParams = StatsReporter.buildKeyPrefix() + AdHelpers.decodeString("", "") + mode;
		if (TextUtils.isEmpty(cacheParams)) return;
		TrackingHelper.logInternal(requireContext(),
                AdHelpers.decodeString("", ""),
                event,
                cacheParams);
	}

	public final void setStatusText(String statusText) {

		String oldText = this.fileName;

		if (oldText == null || oldText.isEmpty() || getContext() == null) {
			return;
		}

		this.statusText = statusText;
		TrackingHelper.logInternal(requireContext(),
                AdHelpers.decodeString("", ""),
                AdHelpers.decodeString("", ""),
				this.fileName + AdHelpers.decodeString("", ""));
		String fileStatus = this.fileName + AdHelpers.decodeString("", "") + statusText;
		TrackingHelper.logInternal(requireContext(),
				AdHelpers.decodeString("", ""),
                AdHelpers.decodeString("", ""),
				fileStatus);
	}

	public final void showPermissionDialog(int progress) {
		boolean preferFourStep = (progress == 2) && (getStorageMode() == 1);
		// 仅当弹窗为空或"类型不匹配"时重建弹窗
		AppCompatDialog current = this.dialog;
		if (current == null || (current instanceof PermissionDialog) != preferFourStep) {
			if (current != null && ((DialogController) current).isShowing()) {
				((DialogController) this.dialog).cancel();
			}
			AppCompatDialog created = preferFourStep ? new PermissionDialog(requireContext()) : new ConfirmDialog(requireContext());
			this.dialog = created;
			((DialogController) created).setOnCancelListener(
					new ContainerNode(this));
		}
		if (isDialogShowing()) return;

		switch (progress) {
			case 0:
                AnalyticsTracker.INSTANCE.setUserKey(AdHelpers.decodeString("", ""));
				setStatusText(AdHelpers.decodeString("", ""));
			 	break;
			case 1:
                AnalyticsTracker.INSTANCE.setUserKey(AdHelpers.decodeString("", ""));
				setStatusText(AdHelpers.decodeString("", ""));
				break;
			case 2:
				String expected = AdHelpers.decodeString("", "");
				if(SourceState.currentType == FileType.ALTERNATE) AnalyticsTracker.INSTANCE.setUserKey(AdHelpers.decodeString("", ""));
                else AnalyticsTracker.INSTANCE.setUserKey(expected);
                break;
		}
		AnalyticsTracker.INSTANCE.logUserSession();
		((DialogController)this.dialog).setProgress(progress);

		if (progress == 0) {
			((DialogController)this.dialog).setTitle(primaryTitle);
		} else if(progress == 1){
			((DialogController)this.dialog).setTitle(secondaryTitle);
		}
		((DialogController)this.dialog).show();
	}

	public final void startStorageCheck() {
		if(getContext() == null) return;
		if (checkStarted) return;
		checkStarted = true;
		AdHelpers.decodeString("", "");
		String logTag = LogUtils2.TAG;
		String logPrefix = PdfStrings.PREFIX;
		ReaderSettings settings = ReaderSettings.INSTANCE;

		storageReady = false;

		if (SystemUtils.isAndroid11OrLater()) {
			if (Environment.isExternalStorageManager()) {
				AdHelpers.decodeString("", "");
				finishSetup();
			} else {
				AdHelpers.decodeString("", "");
				int permissionVal = AppPrefs.getInt(requireContext(), -1,
                        AdHelpers.decodeString("", "")
				);
				if (permissionVal == -1 || declined) {
					showPermissionDialog(2);
                    TrackingHelper.logIfValid(requireContext(),
							AdHelpers.decodeString("", ""),
                            AdHelpers.decodeString("", "")
					);
                    showStatusEvent(AdHelpers.decodeString("", ""));
					if(ReaderApplication.trackFirstFlow){
						TrackerClient client = EventTracker.client;
						String screen = "";
						if (!ReaderApplication.firstFlowStarted) {
							screen = AdHelpers.decodeString("", "");
						} else if (!ReaderApplication.firstFlowFinished) {
							screen = AdHelpers.decodeString("", "");
						}
						EventTracker.trackIfReady(screen,
								AdHelpers.decodeString("", "")
						);
					}
				} else {
					AdHelpers.decodeString("", "");
					StoragePermissionListener cb = listener;
					if (cb != null) cb.onPermissionDenied(true);
				}
			}
		} else if (ContextCompat.checkSelfPermission(requireContext(), AdHelpers.decodeString("", "")) != PackageManager.PERMISSION_GRANTED) {
			AdHelpers.decodeString("", "");
			AnalyticsTracker.INSTANCE.setUserKey(AdHelpers.decodeString("", ""));
			requestStoragePermission();
		} else {
			AdHelpers.decodeString("", "");
			finishSetup();
		}
	}

	/** Ends the prompt with [result] (ActionHandler kind 1: back pressed while it shows). */
	public void handleResult(PermissionResult result) {
		mode = result;
		dismissDialog();
	}
}
