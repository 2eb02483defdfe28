package app.print

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.callbacks3.CallbackAction
import pdf.reader.pdfviewer.pdfeditor.R

class QuestionAdapter(
    val context: Context,
    var selectedQuestion: String,
    val listener: CallbackAction
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val questions = arrayListOf(
        2131952568,
        2131952569,
        2131952564,
        2131952567,
        2131952570
    )

    override fun getItemCount() = questions.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_choose_security_question, parent, false)
        return QuestionViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemHolder = holder as QuestionViewHolder
        val questionId = questions[position]
        val question = context.getString(questionId)

        itemHolder.questionView.apply {
            text = question
            isSelected = question.equals(selectedQuestion)
            // A click picks this question.
            setOnClickListener {
                selectedQuestion = question
                notifyDataSetChanged()
                listener.invoke(question)
            }
        }
    }

    class QuestionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val questionView: AppCompatTextView = view.findViewById<View>(R.id.questionTv) as AppCompatTextView
    }

}
