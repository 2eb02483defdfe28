package app.tasks

import app.pdf.actions.ActionArgs
import com.google.android.spw.fc.poifs.crypt.OOXMLDecryptor

// The outcomes of an office file's password check (MultiTaskRunnable kind 0), told to the screen's
// dialog callback on the main thread.

/** The password is wrong: the callback hears it refused. */
class CallbackRunnable(val args: ActionArgs, val kind: Int) : Runnable {
    override fun run() {
        args.callback?.onPasswordEntered(args.extra ?: "", false)
    }
}

/** The file is not encrypted: the callback hears it may open. */
class NotifyRunnable(val args: ActionArgs, val kind: Int) : Runnable {
    override fun run() {
        args.callback?.onPasswordEntered(args.extra ?: "", true)
    }
}

/** The check ended with another [result] (an error reading the file): refused. */
class ResultRunnable(val kind: Int, val args: ActionArgs, val result: OOXMLDecryptor.Result) : Runnable {
    override fun run() {
        args.callback?.onPasswordEntered(args.extra ?: "", false)
    }
}
