/*
 * Adapter for a list of questions in two modes. When questions is non-null, rows show read-only
 * titles and remarks along with their chosen solution. Otherwise rows are editable drafts backed
 * by answers, and each SolutionOption gets its key and value written back when a field loses
 * focus. Focus listeners store the focused position and EditText in adapter fields, so saveInputs
 * can copy the text of a field that still has focus before the caller reads answers. The solve
 * button and its description pass clicks to QuestionActionListener, and the delete button uses the
 * constructor's listener, with the row position under R.id.decode. The static
 * CreatCheckingFragment.questionDeleted flag stops one focus-loss write and is then cleared.
 */
package com.telnobex.sq.sh.adapter.find;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.event.SolutionOption;

import com.telnobex.sq.bean.respone.checking.Questions;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.fragment.find.CreatCheckingFragment;

import java.util.LinkedList;
import java.util.List;

public class DailyQuestionlvItemAdapter  extends RecyclerView.Adapter {

    private Context context;
    private LayoutInflater inflater;
    private View.OnClickListener deleteListener;
    private List<Questions> questions;
    private List<SolutionOption> answers;
    /**
     * Set once at construction; it decides delete visibility and whether the solve button is
     * enabled, and the text watchers read it again whenever text changes.
     */
    boolean editable;
    public List<String> titleDrafts =new LinkedList<>();
    public List<String> descDrafts =new LinkedList<>();

    /**
     * -1 means no field has gained focus yet; each focused EditText is non-null only from focus
     * gain until a focus loss that writes its text back.
     */
    int focusedPosition = -1;
    EditText focusedTitleEdit = null;
    EditText focusedDescEdit = null;

    public DailyQuestionlvItemAdapter(Context context, View.OnClickListener deleteListener, List<Questions> questions, List<SolutionOption> answers,boolean editable) {

        this.context = context;
        this.deleteListener = deleteListener;
        this.questions = questions;
        this.answers = answers;
        this.editable =editable;
        this.inflater = ((Activity)context).getLayoutInflater();
    }

    /**
     * Copies the text of any still-focused field into answers: the title field goes to key and the
     * description field to value. If the recorded position is past the last answer, answers is
     * returned unchanged. With no focused field, nothing is copied.
     */
    public List<SolutionOption> saveInputs() {
        if(focusedPosition>answers.size()-1) {
            return answers;
        }
        if (focusedTitleEdit!=null) {
            answers.get(focusedPosition).key = focusedTitleEdit.getText().toString();
        }
        if (focusedDescEdit!=null) {
            answers.get(focusedPosition).value = focusedDescEdit.getText().toString();
        }
        return answers;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        // The questions list wins when it is present; otherwise the row count is the size of
        // answers.
        int count = 0;
        if (questions == null) {
            count = answers.size();
        } else {
            count = questions.size();
        }
        return count;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof QuestionHolder) {
            QuestionHolder questionHolder = (QuestionHolder) holder;
            questionHolder.bindPosition(position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        return new QuestionHolder(layoutInflater.inflate(R.layout.item_question_item, parent, false));
    }

    public class QuestionHolder extends RecyclerView.ViewHolder {
        TextView titleText;
        EditText descEdit;
        TextView solveButton;
        TextView solveDescText;
        EditText inputEdit;
        TextView deleteButton;
        TextWatcher inputWatcher;
        TextWatcher descWatcher;

        public QuestionHolder(@NonNull View itemView) {
            super(itemView);

            titleText = (TextView) itemView.findViewById(R.id.question_name);
            descEdit = itemView.findViewById(R.id.question_dsc);
            solveButton = (TextView) itemView.findViewById(R.id.question_solve_tv);
            solveDescText = itemView.findViewById(R.id.question_solve_dsc);
            inputEdit = itemView.findViewById(R.id.question_input_et);
            deleteButton = itemView.findViewById(R.id.question_delete);

        }

        public void bindPosition(int position) {

            if(!editable) {
                deleteButton.setVisibility(View.GONE);
                solveButton.setEnabled(false);
            }
            else {
                deleteButton.setVisibility(View.VISIBLE);
                solveButton.setEnabled(true);
            }

            // Draft text comes from answers first; the try covers a position with no matching
            // answer, which leaves the text from the previous bind.
            if (answers != null) {
                try {
                    inputEdit.setText(answers.get(position).key);
                    descEdit.setText(answers.get(position).value);
                } catch (Exception e) {

                }

            } else {
                inputEdit.setText("");
                descEdit.setText("");
            }


            // In questions mode, the read-only title and remark replace any draft text set just
            // above.
            if (questions != null) {
                inputEdit.setEnabled(false);
                inputEdit.setFocusable(false);
                descEdit.setEnabled(false);
                descEdit.setFocusable(false);

                inputEdit.setText(questions.get(position).getTitle());
                descEdit.setText(questions.get(position).getRemark());

                try {

                    if (TextUtils.isEmpty(questions.get(position).getSolutionId())) {
                        solveButton.setSelected(false);
                    } else {
                        solveButton.setSelected(true);
                    }

                    // tag1 = 1 marks R.id.decode as holding an id from the question, the same
                    // convention answers mode uses for a solution id.
                    solveButton.setTag(R.id.tag1, 1);

                    solveButton.setTag(R.id.decode, Integer.valueOf(questions.get(position).getId()));
                } catch (Exception e) {
                }

                if (TextUtils.isEmpty(questions.get(position).getSolutionTitle())) {
                    solveButton.setText("未选择方案");
                } else {
                    solveButton.setText(questions.get(position).getSolutionTitle());
                }


            } else {
                inputEdit.setEnabled(true);
                inputEdit.setFocusable(true);
                descEdit.setEnabled(true);
                descEdit.setFocusable(true);

                // In draft mode the solve button always shows as selected; tags and label then
                // come from the matching answer.
                solveButton.setSelected(true);
                if (answers != null) {
                    try {

                        //tag1 is 1 when a solution id is set, otherwise -1 with the option id
                        if (answers.get(position).solutionId != 0) {
                            solveButton.setTag(R.id.tag1, 1);
                            solveButton.setTag(R.id.decode, answers.get(position).solutionId);
                        } else {
                            solveButton.setTag(R.id.tag1, -1);
                            solveButton.setTag(R.id.decode, answers.get(position).optionId);
                        }


                        // An empty prompt shows the placeholder. A prompt without ">" gets " >"
                        // added, so "Restock" becomes "Restock >", while "Restock >" shows as it
                        // is.
                        if (TextUtils.isEmpty(answers.get(position).prompt)) {
                            solveButton.setText("选择解决方案 >");
                        } else if (!answers.get(position).prompt.contains(">")) {
                            solveButton.setText(answers.get(position).prompt + " >");
                        } else {
                            solveButton.setText(answers.get(position).prompt);
                        }


                    } catch (Exception e) {

                    }

                } else {
                    // With no answers there are no keyed tags; the solve button's plain tag holds
                    // the position instead.
                    solveButton.setTag(position);
                }

                deleteButton.setTag(-1);
                // A blank first row has no delete button, so the last empty question cannot be
                // removed. Other rows show it only when editable, and a non-editable row stays
                // GONE from the earlier branch.
                if(position == 0 && TextUtils.isEmpty(inputEdit.getText()) && TextUtils.isEmpty(descEdit.getText())) {
                    deleteButton.setVisibility(View.GONE);
                }
                else if (editable) {
                    deleteButton.setVisibility(View.VISIBLE);
                }

            }

            // The delete listener reads the row position from this keyed tag.
            deleteButton.setTag(R.id.decode, position);

            titleText.setText("问题" + (position + 1));

            // Both click handlers read the adapter's listener field when clicked, so calling
            // setListener after binding still takes effect.
            solveDescText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (listener != null) {
                        listener.onSolveDescClick(solveButton);
                    }
                }
            });

            // The description view carries the solve button as its tag, which gives code handed
            // only this view a way to reach that button.
            solveDescText.setTag(solveButton);

            solveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (listener != null) {
                        listener.onSolveClick(position, solveButton);
                    }
                }
            });

            deleteButton.setOnClickListener(deleteListener);

            // The text watchers read descEdit's tag as an int to find row 0; the cast works
            // because these tags are always Integer positions.
            inputEdit.setTag(position);
            descEdit.setTag(position);

            // Gaining focus records this row and field for saveInputs. Losing focus writes the
            // title into answers.key unless questionDeleted is set. The else branch also runs
            // whenever focus is gained, so gaining focus clears the flag too.
            inputEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {

                    if(hasFocus){
                        outerAdapter().focusedPosition =position;
                        outerAdapter().focusedTitleEdit = inputEdit;
                    }

                    if (!hasFocus && !CreatCheckingFragment.questionDeleted) {
                        outerAdapter().focusedTitleEdit = null;
                        try {
                            answers.get(position).key = inputEdit.getText().toString();
                        } catch (Exception e) {

                        }

                    } else {
                        CreatCheckingFragment.questionDeleted = false;
                    }
                }
            });

            // Same handling as the title field, but for answers.value and focusedDescEdit.
            descEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {

                    if(hasFocus){
                        outerAdapter().focusedPosition = position;
                        outerAdapter().focusedDescEdit = descEdit;
                    }

                    if (!hasFocus && !CreatCheckingFragment.questionDeleted) {
                        outerAdapter().focusedDescEdit = null;
                        try {
                            answers.get(position).value = descEdit.getText().toString();
                        } catch (Exception e) {

                        }
                    } else {
                        CreatCheckingFragment.questionDeleted = false;
                    }


                }
            });

            //文本改变事件
            if (inputWatcher != null) {
                // Removing the previous watcher before adding a new one keeps a recycled holder
                // from piling up watchers tied to older positions.
                inputEdit.removeTextChangedListener(inputWatcher);
            }
            inputWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Only row 0 changes its delete button while typing: it hides when both fields
                    // are empty and shows again once either has text, if the adapter is editable.
                    // This matches the rule applied at bind time.
                    if ((int) descEdit.getTag() == 0) {
                        if (descEdit.length() + inputEdit.length() < 1) {
                            deleteButton.setVisibility(View.GONE);
                        } else {
                            if(outerAdapter().editable) {
                                deleteButton.setVisibility(View.VISIBLE);
                            }

                        }
                    }

                    // The latest title text is kept on the delete button under R.id.auto_focus,
                    // where the delete listener can read it.
                    deleteButton.setTag(R.id.auto_focus, s.toString());

                }
            };
            inputEdit.addTextChangedListener(inputWatcher);

            if (descWatcher != null) {
                descEdit.removeTextChangedListener(descWatcher);
            }
            descWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if ((int) descEdit.getTag() == 0) {
                        if (descEdit.length() + inputEdit.length() < 1) {
                            deleteButton.setVisibility(View.GONE);
                        } else {
                            if(outerAdapter().editable) {
                                deleteButton.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    // The latest description text is kept under R.id.image_iat_set, next to the
                    // title text stored by the other watcher.
                    deleteButton.setTag(R.id.image_iat_set, s.toString());
                }
            };
            descEdit.addTextChangedListener(descWatcher);

        }

        /**
         * The anonymous listeners use this to reach adapter fields, because their own this refers
         * to the listener object.
         */
        final DailyQuestionlvItemAdapter outerAdapter() {
            return DailyQuestionlvItemAdapter.this;
        }
    }



    /**
     * While this is null, solve and description clicks do nothing.
     */
    private QuestionActionListener listener;

    public void setListener(QuestionActionListener listener) {
        this.listener = listener;
    }

    /**
     * onSolveClick gets the row position and the solve button, whose tag1 and R.id.decode tags
     * describe the row; onSolveDescClick gets only the solve button.
     */
    public interface QuestionActionListener {
        void onSolveClick(Integer index, TextView textView);
        void onSolveDescClick(TextView textView);
    }
}
