package app.pdf.actions

import app.ads2.AdDisplayGate
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ads.request.StringDecoder
import app.analytics2.TrackingHelper
import app.cache.ListMode
import app.callbacks2.StringUtils
import app.clicks.ConsumeClickListener
import ads.request.AdHelpers
import app.decrypt.DecryptedFile
import app.dialog2.CenterProgressDialog
import app.dialog2.CompressionQualityDialog
import app.dialog2.InquirySecurityQuestionDialog
import app.dialog2.OperateFailDialog
import app.dialog2.PasswordDialog2
import pdf.reader.pdfviewer.pdfeditor.R
import app.fallback.ErrorDismissAction
import app.filewatch.FileScanner
import app.filewatch.RecentFiles
import app.format.SizeFormatter
import pdf.reader.pdfviewer.pdfeditor.helper.PdfCompressHelper
import app.inquiry.InquiryCallback
import app.insets.isActivityDead
import app.paths.PathUtils
import app.model2.PreviewSettings
import app.operate.OperatePanel
import app.operate.PanelScrollRunnable
import app.pdfviewer.DialogCallbackBase
import app.pdffiles.FileItem
import app.print.OperateFinishAdapter
import app.recycle.ActivityHost
import pdf.reader.pdfviewer.pdfeditor.helper.AsyncResult
import app.recovery.ErrorRetryAction
import app.recycle.ErrorReporter
import app.support.ToastUtil
import app.task2.ImportUriTask
import app.text.StringBuilderFactory
import lib.editor.pdfeditor.ZjPDFCore
import pdf.reader.pdfviewer.pdfeditor.ReaderApplication
import pdf.reader.pdfviewer.pdfeditor.decrypt.DecryptTask
import pdf.reader.pdfviewer.pdfeditor.feature.pdf2word.PDFConvertPreviewActivity
import pdf.reader.pdfviewer.pdfeditor.feature.wps2pdf.w2p.WPSConvertPreviewActivity
import pdf.reader.pdfviewer.pdfeditor.helper.CompressPdfTask
import pdf.reader.pdfviewer.pdfeditor.pagemanager.ui.activity.PDFPageManagerActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.PdfReaderHomeActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.SplitPdfActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.convert.Pdf2ImagePicPreviewActivity
import pdf.reader.pdfviewer.pdfeditor.utils.AppExecutors
import pdf.reader.pdfviewer.pdfeditor.utils.ExternalLauncher
import java.io.File

abstract class BasePdfActivity : BaseDocumentActivity() {
    @JvmField
    var currentEntity: FileItem? = null
    @JvmField
    var lastEntity: FileItem? = null
    @JvmField
    var dialog: InquirySecurityQuestionDialog? = null
    @JvmField
    var secondaryDialog: CompressionQualityDialog? = null
    @JvmField
    var popupDialog: OperateFailDialog? = null
    @JvmField
    var finishOnDone: Boolean = false
    @JvmField
    var opening = false
    @JvmField
    var scrollPosition = 0
    @JvmField
    var attachedContext: Context? = null
    @JvmField
    val lazyLoadingDialog = lazy { createLoadingDialog() }
    /** The screen's wait dialog (the picker's says it is loading: ActivityValueSupplier kind 1). */
    open fun createLoadingDialog(): CenterProgressDialog = CenterProgressDialog(this)
    @JvmField
    val lazyHandler = lazy { Handler(Looper.getMainLooper()) }
    @JvmField
    val lazyPanel = lazy { OperatePanel() }
    @JvmField
    val compressTask: CompressPdfTask

    init {
        if (ReaderApplication.compressTask == null) {
            ReaderApplication.compressTask = CompressPdfTask()
        }
        compressTask = ReaderApplication.compressTask
    }

    @JvmField
    val menuListener: OperatePanel.OperateListener = object : OperatePanel.OperateListener {
        override fun onCloseClicked() {
            TrackingHelper.logInternal(
                this@BasePdfActivity,
                StringDecoder.decodeString("", ""),
                StringDecoder.decodeString("", ""),
                getTypeLabel()
            )
            val intent = Intent(this@BasePdfActivity, PdfReaderHomeActivity::class.java)
            intent.putExtra(StringDecoder.decodeString("", ""), true)
            startActivity(intent)
        }

        override fun onNotReally() {
        }

        override fun onItemSelected(pdfEntity: FileItem) {
            if (!startupPending) return
            startupPending = false
            TrackingHelper.logInternal(
                this@BasePdfActivity,
                StringDecoder.decodeString("", ""),
                StringDecoder.decodeString("", ""),
                getTypeLabel()
            )
            if (getListType() == ListMode.LOCK) {
                showPasswordDialog(
                    pdfEntity, null, StringDecoder.decodeString("", ""), false,
                    object : DialogCallbackBase(10) {
                        override fun onResume() {
                            startupPending = true
                        }

                        override fun onPasswordEntered(password: String, success: Boolean) {
                            if (success) {
                                DocumentOpener.openWithPassword(
                                    0, this@BasePdfActivity, pdfEntity.path, getOrderKey(), password, pdfEntity
                                )
                            } else {
                                DocumentOpener.open(
                                    this@BasePdfActivity, pdfEntity.path, pdfEntity, 0, getOrderKey()
                                )
                            }
                            onDocumentOpened()
                        }
                    })
            } else {
                startupPending = true
                DocumentOpener.open(this@BasePdfActivity, pdfEntity.path, pdfEntity, 0, getOrderKey())
                onDocumentOpened()
            }
        }

        override fun onSatisfied() {
        }
    }

    @JvmField
    var startupPending = true

    init {
        lazy { LayoutInflater.from(this) }
    }

    open val className: String
        get() = this.javaClass.name

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // The application-wide compression reports to this screen through PdfCompressHelper's observer;
        // its step runs in onCompressState.
        val helper = PdfCompressHelper(LoaderCallback(this, 0))
        // A screen made afresh skips the state kept from before it (a closed screen's result, which it has no file for).
        val before = if (bundle == null) helper.task.stateHolder.value else null
        helper.task.stateHolder.observe(this, PdfCompressHelper.LiveDataObserver { if (it !== before) onCompressState(helper.host, it as AsyncResult?) })
    }

    private fun onCompressState(host: ActivityHost, state: AsyncResult?) {
        if (state == null || state is AsyncResult.Idle) return
        if (!host.isCurrent()) return
        when (state) {
            is AsyncResult.Progress -> {
                if (!compressTask.isCompressing.get()) return
                host.onStart()
                host.updateProgress(state.percent)
            }
            is AsyncResult.Success -> {
                if (!compressTask.isWaitingResult.get()) return
                compressTask.isWaitingResult.set(false)
                val out = host.getEntity()
                if (out == null) {
                    compressTask.stateHolder.publish(AsyncResult.Idle)
                    host.onError(RuntimeException())
                    return
                }
                host.onLoaded(out, state.file)
            }
            is AsyncResult.Failure -> {
                compressTask.stateHolder.publish(AsyncResult.Idle)
                host.onError(state.error)
            }
            else -> {}
        }
    }

    override fun onProgressUpdate(progress: Int) {
        getPanel().setProgress(progress)
    }

    open fun onDocumentOpened() {}

    open fun getDialogTag(): String =
        StringDecoder.decodeString("", "")

    open fun onBeforeCompress() {}

    fun openForAdd(entity: FileItem) {
        if (checkFile(entity)) {
            val path = entity.path
            AppExecutors.getInstance().mainExecutor.postDelayed(DeferredActionTask(this, path, true, 0), 200L)
            showPasswordDialog(
                entity, null, StringDecoder.decodeString("", ""), false,
                object : DialogCallbackBase(10) {
                    override fun onPasswordEntered(password: String, success: Boolean) {
                        entity.isNew = false
                        if (success) {
                            DocumentOpener.openForAdd(this@BasePdfActivity, entity.path, getOrderKey(), password, entity)
                        } else {
                            DocumentOpener.openForAdd(this@BasePdfActivity, entity.path, getOrderKey(), "", entity)
                        }
                        onDocumentOpened()
                    }
                })
        }
    }

    fun canAccessFirst(pdfEntity: FileItem): Boolean {
        try {
            val zjPDFCore = ZjPDFCore(this, pdfEntity.path)
            if (pdfEntity.isEncrypted != zjPDFCore.needsPassword()) {
                pdfEntity.isEncrypted = zjPDFCore.needsPassword()
                FileScanner.instance.saveFileAsync(this, pdfEntity)
            }
            zjPDFCore.onDestroy()
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            ToastUtil.showShortToast(this, getString(2131951958))
            return false
        }
    }

    fun canAccessAll(activityName: String?, pdfEntity: FileItem) {
        if (!canAccessFirst(pdfEntity)) return
        viewModel.activityName = activityName
        if (pdfEntity.isEncrypted) {
            showPasswordDialog(
                pdfEntity, null, StringDecoder.decodeString("", ""), false,
                PasswordCallback(this, pdfEntity, activityName ?: "")
            )
        } else {
            pdfEntity.password = ""
            compressFont(activityName, pdfEntity)
        }
    }

    fun compressFont(activityName: String?, pdfEntity: FileItem) {
        currentEntity = pdfEntity
        onBeforeCompress()
        ReaderApplication.pendingActivityName = activityName
        val qualityDialog = CompressionQualityDialog(this, EntityCallback(this, pdfEntity, 0))
        secondaryDialog = qualityDialog
        qualityDialog.show()
    }

    fun showRenameDialog(pdfEntity: FileItem) {
        viewModel.operation = StringDecoder.decodeString("", "")
        showInputDialog(
            pdfEntity, true, StringDecoder.decodeString("", ""), null, "",
            object : PasswordDialog2.PasswordCallback {
                override fun onPasswordChanged(password: String, confirm: String) {
                }

                override fun onPasswordSubmitted(pwd: String, pdfEntity: FileItem, checked: Boolean) {
                    AppExecutors.getInstance().workerExecutor.execute(app.tasks.MultiTaskRunnable(this@BasePdfActivity, pdfEntity, pwd)) // kind 3: the unlock
                }

                override fun onCancel() {
                    viewModel.setInputText("")
                    viewModel.setConfirmText("")
                }
            })
    }

    fun openWithMode(entity: FileItem, mode: Int) {
        if (checkFile(entity)) {
            val path = entity.path
            AppExecutors.getInstance().mainExecutor.postDelayed(DeferredActionTask(this, path, true, 0), 200L)
            showPasswordDialog(
                entity, null,
                when (mode) {
                    3 -> StringDecoder.decodeString("", "")
                    5 -> StringDecoder.decodeString("", "")
                    else -> StringDecoder.decodeString("", "")
                },
                false,
                object : DialogCallbackBase(10) {
                    override fun onPasswordEntered(password: String, success: Boolean) {
                        entity.isNew = false
                        if (success) {
                            DocumentOpener.openWithPassword(mode, this@BasePdfActivity, entity.path, getOrderKey(), password, entity)
                        } else {
                            DocumentOpener.open(this@BasePdfActivity, entity.path, entity, mode, getOrderKey())
                        }
                        onDocumentOpened()
                    }
                })
        }
    }

    fun showSetPasswordDialog(pdfEntity: FileItem) {
        showInputDialog(
            pdfEntity, false, StringDecoder.decodeString("", ""), null, "",
            object : PasswordDialog2.PasswordCallback {
                override fun onPasswordChanged(password: String, confirm: String) {
                    val label = StringDecoder.decodeString("", "")
                    applyPassword(password, confirm, label)
                }

                override fun onPasswordSubmitted(pwd: String, pdfEntity: FileItem, checked: Boolean) {
                    AppExecutors.getInstance().workerExecutor.execute(app.ui.tasks.TaskRunnable(this@BasePdfActivity, pdfEntity, pwd)) // kind 2: the lock
                }

                override fun onCancel() {
                    viewModel.setInputText("")
                    viewModel.setConfirmText("")
                }
            })
    }

    open fun getCurrentEntity(): FileItem? = currentEntity

    fun getTypeLabel(): String = when (getListType().ordinal) {
        7 -> StringDecoder.decodeString("", "")
        8 -> StringDecoder.decodeString("", "")
        18 -> StringDecoder.decodeString("", "")
        else -> ""
    }

    fun getPanel(): OperatePanel = lazyPanel.value

    override fun onTaskError(e: Throwable) {
        RecentFiles.getInstance().clear()
        val intent = Intent(this, PdfReaderHomeActivity::class.java)
        intent.putExtra(StringDecoder.decodeString("", ""), true)
        startActivity(intent)
    }

    open fun onError(throwable: Throwable) {
        ErrorReporter.handle(
            this, throwable, getCurrentEntity(), ErrorRetryAction(this, 8), ErrorDismissAction(this, 9)
        )
    }

    fun showResultPanel() {
        val panel = getPanel()
        val lu = getToolbarContainer()
        lu.setOnClickListener(ConsumeClickListener(1))
        val title = resources.getString(2131951798)
        panel.show(lu, title, getListType(), object : OperatePanel.OperateListener {
            override fun onCloseClicked() {
                val isCompressRateShown = getPanel().isCompressRateShown()
                TrackingHelper.logEventWithState(
                    this@BasePdfActivity,
                    StringDecoder.decodeString("", ""),
                    isCompressRateShown
                )
                val intent = Intent(this@BasePdfActivity, PdfReaderHomeActivity::class.java)
                intent.putExtra(StringDecoder.decodeString("", ""), true)
                startActivity(intent)
            }

            override fun onNotReally() {
            }

            override fun onItemSelected(pdfEntity: FileItem) {
                val isCompressRateShown = getPanel().isCompressRateShown()
                TrackingHelper.logEventWithState(
                    this@BasePdfActivity,
                    StringDecoder.decodeString("", ""),
                    isCompressRateShown
                )
                DocumentOpener.open(
                    this@BasePdfActivity,
                    pdfEntity.path,
                    pdfEntity,
                    0,
                    StringDecoder.decodeString("", "")
                )
                pdfEntity.state = 1
                pdfEntity.lastOpenTime = System.currentTimeMillis()
                FileScanner.instance.saveFileAsync(this@BasePdfActivity, pdfEntity)
                ReaderApplication.getInstance().markOpened(pdfEntity.path)
            }

            override fun onSatisfied() {
            }
        })
    }

    fun openPageManager(pdfEntity: FileItem) {
        if (!canAccessFirst(pdfEntity)) return
        if (pdfEntity.isEncrypted) {
            showPasswordDialog(
                pdfEntity, null, StringDecoder.decodeString("", ""), false,
                object : DialogCallbackBase(10) {
                    override fun onPasswordEntered(password: String, success: Boolean) {
                        pdfEntity.password = password
                        val source = getDocumentSource()
                        val target = if (StringDecoder.decodeString("", "") == source) {
                            StringDecoder.decodeString("", "")
                        } else {
                            source
                        }
                        PDFPageManagerActivity.start(this@BasePdfActivity, pdfEntity, target, null)
                    }
                })
        } else {
            PDFPageManagerActivity.start(this, pdfEntity, getDocumentSource())
        }
    }

    fun openDocument(pdfEntity: FileItem) {
        if (checkFile(pdfEntity)) {
            val path = pdfEntity.path
            AppExecutors.getInstance().mainExecutor.postDelayed(DeferredActionTask(this, path, false, 0), 200L)
            DocumentOpener.open(this, pdfEntity.path, pdfEntity, 0, getOrderKey())
            onDocumentOpened()
        }
    }

    fun handleCompressAction(
        pdfEntity: FileItem,
        success: Boolean,
        compress: Boolean
    ) {
        if (!canAccessFirst(pdfEntity)) return
        viewModel.isPdfOutput = compress
        if (pdfEntity.isEncrypted) {
            showPasswordDialog(
                pdfEntity,
                null,
                if (success) {
                    StringDecoder.decodeString("", "")
                } else {
                    StringDecoder.decodeString("", "")
                },
                false,
                object : DialogCallbackBase(10) {
                    override fun onPasswordEntered(password: String, confirmed: Boolean) {
                        val path = pdfEntity.path
                        Pdf2ImagePicPreviewActivity.start(
                            this@BasePdfActivity,
                            path,
                            success,
                            if (compress) {
                                StringDecoder.decodeString("", "")
                            } else {
                                StringDecoder.decodeString("", "")
                            },
                            password
                        )
                    }
                })
        } else {
            Pdf2ImagePicPreviewActivity.start(
                this@BasePdfActivity,
                pdfEntity.path,
                success,
                if (compress) {
                    StringDecoder.decodeString("", "")
                } else {
                    StringDecoder.decodeString("", "")
                },
                ""
            )
        }
    }

    fun openPdfToWordPreview(pdfEntity: FileItem) {
        if (!canAccessFirst(pdfEntity)) return
        if (pdfEntity.isEncrypted) {
            showPasswordDialog(
                pdfEntity,
                null,
                StringDecoder.decodeString("", ""),
                false,
                object : DialogCallbackBase(10) {
                    override fun onPasswordEntered(password: String, success: Boolean) {
                        PDFConvertPreviewActivity.start(
                            this@BasePdfActivity,
                            pdfEntity.path,
                            password,
                            fromExternal
                        )
                    }
                })
        } else {
            PDFConvertPreviewActivity.start(this, pdfEntity.path, "", fromExternal)
        }
    }

    override fun onTaskSuccess() {
        if (isAlive()) {
            val dialog = inputDialog
            dialog?.dismiss()
        }
        val typeLabel = when (getListType().ordinal) {
            7 -> StringDecoder.decodeString("", "")
            8 -> StringDecoder.decodeString("", "")
            else -> ""
        }
        AdDisplayGate.showAdForPlacement(typeLabel, this)
        TrackingHelper.logInternal(
            this,
            StringDecoder.decodeString("", ""),
            StringDecoder.decodeString("", ""),
            typeLabel
        )
        val panel = getPanel()
        val lu = getToolbarContainer()
        lu.setOnClickListener(ConsumeClickListener(1))
        val title = when (getListType().ordinal) {
            7 -> getString(2131952097)
            8 -> getString(2131952820)
            else -> getString(2131952082)
        }
        panel.show(lu, title, getListType(), menuListener)
    }

    fun openInMarkupEditor(pdfEntity: FileItem) {
        val path = pdfEntity.path
        if (path != null && PathUtils.isDecryptedCache(path)) {
            val context = attachedContext
            if (context != null) {
                // The unlocked copy opens.
                ExternalLauncher.launch(this, context, pdfEntity.path, null)
            }
            return
        }
        if (!canAccessFirst(pdfEntity)) return
        if (pdfEntity.isEncrypted) {
            showPasswordDialog(
                pdfEntity, null, StringDecoder.decodeString("", ""), false,
                object : DialogCallbackBase(10) {
                    override fun onPasswordEntered(password: String, success: Boolean) {
                        val context = attachedContext
                        if (context != null) {
                            ExternalLauncher.launch(this@BasePdfActivity, context, pdfEntity.path, password)
                        }
                    }
                })
        } else {
            val context = attachedContext
            if (context != null) {
                ExternalLauncher.launch(this, context, pdfEntity.path, null)
            }
        }
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        attachedContext = base
    }

    override fun onFileSaved(path: String, encrypted: Boolean) {
        super.onFileSaved(path, encrypted)
        // The produced file's record and the result list.
        AppExecutors.getInstance().mainExecutor.execute { onTaskFinished(this, path, encrypted) }
    }

    fun displayCompressionResult() {
        val panel = getPanel()
        val progressListener = object : OperatePanel.ProgressListener {
            override fun onReady() {
                scrollPosition = -1
            }

            override fun onProgressChanged(progress: Int) {
                scrollPosition = progress
            }
        }
        panel.progressListener = progressListener
        val ordinal = getListType().ordinal
        if (ordinal != 7 && ordinal != 8) {
            if (ordinal == 11) {
                val resultPanel = getPanel()
                val lu = getToolbarContainer()
                lu.setOnClickListener(ConsumeClickListener(1))
                val formatStr = resources.getString(2131952480)
                val originalSize = currentEntity?.size ?: 0L
                val compressedEntity = this.lastEntity ?: FileItem()
                val savedPosition = this.scrollPosition
                val listener = object : OperatePanel.OperateListener {
                    override fun onCloseClicked() {
                        if (finishOnDone) {
                            finish()
                            return
                        }
                        val isCompressRateShown = getPanel().isCompressRateShown()
                        TrackingHelper.logEventWithState(
                            this@BasePdfActivity,
                            StringDecoder.decodeString("", ""),
                            isCompressRateShown
                        )
                        val intent = Intent(this@BasePdfActivity, PdfReaderHomeActivity::class.java)
                        intent.putExtra(StringDecoder.decodeString("", ""), true)
                        startActivity(intent)
                    }

                    override fun onNotReally() {
                    }

                    override fun onItemSelected(pdfEntity: FileItem) {
                        if (finishOnDone) {
                            finish()
                            return
                        }
                        val isCompressRateShown = getPanel().isCompressRateShown()
                        TrackingHelper.logEventWithState(
                            this@BasePdfActivity,
                            StringDecoder.decodeString("", ""),
                            isCompressRateShown
                        )
                        DocumentOpener.open(
                            this@BasePdfActivity,
                            pdfEntity.path,
                            pdfEntity,
                            0,
                            StringDecoder.decodeString("", "")
                        )
                        pdfEntity.state = 1
                        pdfEntity.lastOpenTime = System.currentTimeMillis()
                        FileScanner.instance.saveFileAsync(this@BasePdfActivity, pdfEntity)
                        ReaderApplication.getInstance().markOpened(pdfEntity.path)
                    }

                    override fun onSatisfied() {
                    }
                }
                resultPanel.cancelled = false
                resultPanel.showResult = true
                resultPanel.listener = listener
                val list = listOf(compressedEntity)
                resultPanel.entities = ArrayList(list)
                resultPanel.attach(lu, "")
                resultPanel.progressView?.visibility = View.GONE
                val compressedSize = compressedEntity.size
                resultPanel.titleView?.text = SizeFormatter.highlight(
                    resultPanel.context,
                    String.format(formatStr, SizeFormatter.ratio(originalSize, compressedSize))
                )
                resultPanel.showSizes(originalSize, compressedSize)
                val recyclerView = resultPanel.recyclerView
                if (recyclerView != null) {
                    val adapter = OperateFinishAdapter(recyclerView.context)
                    adapter.setItems(list)
                    recyclerView.adapter = adapter
                }
                resultPanel.recyclerView?.post(PanelScrollRunnable(savedPosition, 2, resultPanel))
            }
        } else {
            TrackingHelper.logInternal(
                this,
                StringDecoder.decodeString("", ""),
                StringDecoder.decodeString("", ""),
                getTypeLabel()
            )
            val resultPanel = getPanel()
            val lu = getToolbarContainer()
            lu.setOnClickListener(ConsumeClickListener(1))
            val title = when (getListType().ordinal) {
                7 -> getString(2131952096)
                8 -> getString(2131952819)
                else -> StringUtils.appendDecoded(
                    StringBuilderFactory.create(getString(2131951866)), "IQ==", "PBVtN2T3"
                )
            }
            val list = listOf(RecentFiles.getInstance().getFirst())
            val type = getListType()
            val savedPosition = this.scrollPosition
            resultPanel.cancelled = false
            resultPanel.showResult = true
            resultPanel.listener = menuListener
            resultPanel.entities = ArrayList(list)
            resultPanel.type = type
            resultPanel.attach(lu, "")
            resultPanel.progressView?.visibility = View.GONE
            resultPanel.titleView?.text = title
            val recyclerView = resultPanel.recyclerView
            if (recyclerView != null) {
                val adapter = OperateFinishAdapter(recyclerView.context)
                adapter.setItems(list)
                recyclerView.adapter = adapter
            }
            resultPanel.recyclerView?.post(PanelScrollRunnable(savedPosition, 0, resultPanel))
        }
    }

    override fun restorePasswordCallback() {
        val action = viewModel.pendingAction
        if (action != null) {
            passwordCallback = when (action) {
                StringDecoder.decodeString("", "") -> object : DialogCallbackBase(10) {
                    override fun onPasswordEntered(password: String, success: Boolean) {
                        val entity = viewModel.pendingEntity
                        if (entity != null) {
                            entity.password = password
                        }
                        val source = getDocumentSource()
                        val target = if (StringDecoder.decodeString("", "") == source) {
                            StringDecoder.decodeString("", "")
                        } else {
                            source
                        }
                        PDFPageManagerActivity.start(this@BasePdfActivity, entity!!, target, null)
                    }
                }

                StringDecoder.decodeString("", "") -> object : DialogCallbackBase(10) {
                    override fun onPasswordEntered(password: String, success: Boolean) {
                        val entity = viewModel.pendingEntity
                        if (entity != null) {
                            val format = if (viewModel.isPdfOutput) {
                                StringDecoder.decodeString("", "")
                            } else {
                                StringDecoder.decodeString("", "")
                            }
                            Pdf2ImagePicPreviewActivity.start(this@BasePdfActivity, entity.path, true, format, password)
                        }
                    }
                }

                StringDecoder.decodeString("", "") -> object : DialogCallbackBase(10) {
                    override fun onPasswordEntered(password: String, success: Boolean) {
                        val entity = viewModel.pendingEntity
                        if (entity != null) {
                            entity.isNew = false
                        }
                        if (success) {
                            DocumentOpener.openForAdd(this@BasePdfActivity, entity?.path, getOrderKey(), password, entity)
                        } else {
                            DocumentOpener.openForAdd(this@BasePdfActivity, entity?.path, getOrderKey(), "", entity)
                        }
                        onDocumentOpened()
                    }
                }

                StringDecoder.decodeString("", "") -> object : DialogCallbackBase(10) {
                    override fun onPasswordEntered(password: String, success: Boolean) {
                        val viewModel = viewModel
                        val entity = viewModel.pendingEntity
                        if (entity != null) {
                            entity.password = password
                            compressFont(viewModel.activityName, entity)
                        }
                    }
                }

                StringDecoder.decodeString("", "") -> object : DialogCallbackBase(10) {
                    override fun onPasswordEntered(password: String, success: Boolean) {
                        val entity = viewModel.pendingEntity
                        if (entity != null) {
                            entity.isNew = false
                        }
                        if (success) {
                            DocumentOpener.openWithPassword(1, this@BasePdfActivity, entity?.path, getOrderKey(), password, entity)
                        } else {
                            DocumentOpener.open(this@BasePdfActivity, entity?.path, entity, 1, getOrderKey())
                        }
                        onDocumentOpened()
                    }
                }

                StringDecoder.decodeString("", "") -> object : DialogCallbackBase(10) {
                    override fun onResume() {
                        startupPending = true
                    }

                    override fun onPasswordEntered(password: String, success: Boolean) {
                        val entity = viewModel.pendingEntity
                        if (success) {
                            DocumentOpener.openWithPassword(0, this@BasePdfActivity, entity?.path, getOrderKey(), password, entity)
                        } else {
                            DocumentOpener.open(this@BasePdfActivity, entity?.path, entity, 0, getOrderKey())
                        }
                        onDocumentOpened()
                    }
                }

                StringDecoder.decodeString("", "") -> object : DialogCallbackBase(10) {
                    override fun onPasswordEntered(password: String, success: Boolean) {
                        val context = attachedContext
                        if (context != null) {
                            val entity = viewModel.pendingEntity
                            ExternalLauncher.launch(this@BasePdfActivity, context, entity?.path, password)
                        }
                    }
                }

                StringDecoder.decodeString("", "") -> object : DialogCallbackBase(10) {
                    override fun onPasswordEntered(password: String, success: Boolean) {
                        val entity = viewModel.pendingEntity
                        if (entity != null) {
                            val format = if (viewModel.isPdfOutput) {
                                StringDecoder.decodeString("", "")
                            } else {
                                StringDecoder.decodeString("", "")
                            }
                            Pdf2ImagePicPreviewActivity.start(this@BasePdfActivity, entity.path, false, format, password)
                        }
                    }
                }

                else -> null
            }
        }
    }

    override fun restoreDecryptListener() {
        decryptListener = object : DecryptTask.DecryptListener {
            override fun onDecrypted(result: ArrayList<*>) {
                val entry = result.getOrNull(0) as DecryptedFile?
                if (entry != null) {
                    TrackingHelper.logInternal(
                        this@BasePdfActivity,
                        StringDecoder.decodeString("", ""),
                        StringDecoder.decodeString("", ""),
                        getDocumentSource()
                    )
                    val selected = viewModel.getSelectedFiles()[0] as FileItem
                    // The record at the unlocked copy's path.
                    val copy = AdHelpers.copyInfo(selected)!!.also { it.path = entry.outputPath }
                    val source = getDocumentSource()
                    SplitPdfActivity.start(this@BasePdfActivity, copy, source)
                }
            }
        }
    }

    fun startSplitActivity(pdfEntity: FileItem) {
        if (!canAccessFirst(pdfEntity)) return
        if (pdfEntity.isEncrypted) {
            val list = listOf(AdHelpers.copyInfo(pdfEntity))
            val listener = object : DecryptTask.DecryptListener {
                override fun onDecrypted(result: ArrayList<*>) {
                    val entry = result.getOrNull(0) as DecryptedFile?
                    if (entry != null) {
                        TrackingHelper.logInternal(
                            this@BasePdfActivity,
                            StringDecoder.decodeString("", ""),
                            StringDecoder.decodeString("", ""),
                            getDocumentSource()
                        )
                        // The record at the unlocked copy's path.
                        val copy = AdHelpers.copyInfo(pdfEntity)!!.also { it.path = entry.outputPath }
                        val source = getDocumentSource()
                        SplitPdfActivity.start(this@BasePdfActivity, copy, source)
                    }
                }
            }
            initDecryptState(list, listener)
            startDecryptTask(StringDecoder.decodeString("", ""), null, emptyList<Any>(), true)
        } else {
            TrackingHelper.logInternal(
                this,
                StringDecoder.decodeString("", ""),
                StringDecoder.decodeString("", ""),
                getDocumentSource()
            )
            val source = getDocumentSource()
            SplitPdfActivity.start(this, pdfEntity, source)
        }
    }

    override fun restoreDialogCallback() {
        dialogCallback = if (viewModel.isUnlock) {
            object : PasswordDialog2.PasswordCallback {
                override fun onPasswordChanged(password: String, confirm: String) {
                }

                override fun onPasswordSubmitted(pwd: String, pdfEntity: FileItem, checked: Boolean) {
                    AppExecutors.getInstance().workerExecutor.execute(app.tasks.MultiTaskRunnable(this@BasePdfActivity, pdfEntity, pwd)) // kind 3: the unlock
                }

                override fun onCancel() {
                    viewModel.setInputText("")
                    viewModel.setConfirmText("")
                }
            }
        } else {
            object : PasswordDialog2.PasswordCallback {
                override fun onPasswordChanged(password: String, confirm: String) {
                    val label = StringDecoder.decodeString("", "")
                    applyPassword(password, confirm, label)
                }

                override fun onPasswordSubmitted(pwd: String, pdfEntity: FileItem, checked: Boolean) {
                    AppExecutors.getInstance().workerExecutor.execute(app.dispatch3.TaskRunnable(2, this@BasePdfActivity, pdfEntity, pwd)) // the lock
                }

                override fun onCancel() {
                    viewModel.setInputText("")
                    viewModel.setConfirmText("")
                }
            }
        }
    }

    fun convertToExcel(pdfEntity: FileItem) {
        checkPassword(
            pdfEntity,
            StringDecoder.decodeString("", ""),
            object : DialogCallbackBase(10) {
                override fun onPasswordEntered(password: String, success: Boolean) {
                    WPSConvertPreviewActivity.start(
                        this@BasePdfActivity,
                        pdfEntity,
                        password,
                        fromExternal
                    )
                }
            })
    }

    final override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == 100 && data != null) {
            val uri = data.data
            if (uri != null) {
                lazyLoadingDialog.value.show()
                Thread(ImportUriTask(5, this, uri)).start()
            }
        }
    }

    override fun onBackPressed() {
        if (!getPanel().cancelled || finishOnDone) {
            super.onBackPressed()
            if (getListType() == ListMode.COMPRESS) {
                val isCompressRateShown = getPanel().isCompressRateShown()
                TrackingHelper.logEventWithState(
                    this,
                    StringDecoder.decodeString("", ""),
                    isCompressRateShown
                )
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        lazyHandler.value.removeCallbacksAndMessages(null)
        dialog?.dismiss()
        dialog = null
        secondaryDialog?.dismiss()
        secondaryDialog = null
        popupDialog?.dismiss()
        popupDialog = null
        if (lazyLoadingDialog.isInitialized()) lazyLoadingDialog.value.dismiss()
    }

    override fun onPasswordRetry() {
        val passwordDialog = inputDialog
        if (passwordDialog != null && isAlive()) {
            passwordDialog.show()
            passwordDialog.showAttemptWarning()
        }
    }

    abstract fun getDocumentSource(): String

    abstract fun getToolbarContainer(): ViewGroup

    abstract fun getListType(): ListMode

    abstract fun getOrderKey(): String

    companion object {
        const val DEFAULT_STATE = 0

        // Refreshes the stored entry of the produced file and shows the result list.
        // DeferredActionTask's kind 0: the file is marked opened and its record updated.
        @JvmStatic
        fun markOpened(activity: BasePdfActivity, path: String, isOld: Boolean) {
            ReaderApplication.getInstance().markOpened(path)
            DeferredActionTask(activity, path, isOld, 1).run()
        }

        @JvmStatic
        fun onTaskFinished(activity: BasePdfActivity, path: String, needsPassword: Boolean) {
            if (isActivityDead(activity)) return
            val fileScanner = FileScanner.instance
            val entity = fileScanner.findByPath(path)
            if (entity != null) {
                val file = File(path)
                if (file.exists()) {
                    entity.lastModified = file.lastModified()
                }
                entity.isEncrypted = needsPassword
                RecentFiles.getInstance().replace(entity)
                fileScanner.saveFileAsync(activity, entity)
            }
            activity.opening = true
            activity.getPanel().progressListener = object : OperatePanel.ProgressListener {
                override fun onReady() {
                    activity.scrollPosition = -1
                }

                override fun onProgressChanged(progress: Int) {
                    activity.scrollPosition = progress
                }
            }
            val panel = activity.getPanel()
            val title = when (activity.getListType().ordinal) {
                7 -> activity.getString(2131952096)
                8 -> activity.getString(2131952819)
                else -> StringUtils.appendDecoded(
                    StringBuilderFactory.create(activity.getString(2131951866)), "IQ==", "ayHRHxtQ"
                )
            }
            panel.showEntityList(title, listOf(RecentFiles.getInstance().getFirst()))
            if (activity.getListType() == ListMode.LOCK) {
                val context = ReaderApplication.getAppContext()
                if (context != null) {
                    PreviewSettings.getInstance(activity)
                    val mode = PreviewSettings.getPreferredMode(activity)
                    // A negative counter offers the inquiry dialog on its first values and then every fifth one
                    if (mode < 0 && (mode > -4 || (mode + 3) % 5 == 0)) {
                        TrackingHelper.logInternal(
                            ReaderApplication.getAppContext(),
                            StringDecoder.decodeString("", ""),
                            StringDecoder.decodeString("", ""),
                            activity.getDialogTag()
                        )
                        val shownDialog = activity.dialog
                        if (shownDialog != null) {
                            shownDialog.show()
                        } else {
                            val tag = activity.getDialogTag()
                            val callback = InquiryCallback(2, context, activity)
                            val inquiryDialog = InquirySecurityQuestionDialog(activity, callback, tag)
                            inquiryDialog.show()
                            activity.dialog = inquiryDialog
                        }
                    } else {
                        if (mode < 0) {
                            StringDecoder.decodeString("", "")
                            StringDecoder.decodeString("", "")
                            PreviewSettings.getInstance(context)
                            PreviewSettings.savePreferredMode(mode - 1, context)
                        }
                        StringDecoder.decodeString("", "")
                        StringDecoder.decodeString("", "")
                    }
                }
            }
        }
    }

    /** Leaves for the home screen, [extras] adding the home intent's extras (IndexedLambda kind 9). */
    fun exitPage(extras: (Any?) -> Any?) = app.ui3.BaseActivity.exitToHome(this, extras)
}
