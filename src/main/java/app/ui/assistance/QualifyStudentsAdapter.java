/*
 * Lists students for one task and lets one row at a time expand to show that student's responses.
 * expandedPosition and expanded record the open row, and toggleExpanded updates them, clears the
 * shared responses list, rebinds the affected rows and, when a row opens, requests its responses.
 * Each bind builds a fresh RespondAdapter that copies the current responses and carries this
 * adapter's filters, so every bound row shows whatever responses holds at bind time.
 */
package app.ui.assistance;

import app.assistance.AssistanceCallback;
import app.camera.StringBuilderFactory;
import app.core3.CallbackHandler;
import app.helper.AppHelper;
import app.network.callbacks.ApiRequests;
import app.publications2.RespondAdapter;
import app.responses.TaskResponsesCallback;
import app.ui.click.ItemClickListener;
import app.util3.AppHelpers;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import pe.telbevio.profile.teacher.course.details.QualifyTaskListStudents;
import pe.telbevio.tools.constructors.publications.tasks.Student;

import androidx.recyclerview.widget.RecyclerView;

public final class QualifyStudentsAdapter extends RecyclerView.Adapter{
    public final QualifyTaskListStudents activity;
    /**
     * Raw list of Student objects, cast on each read; responses is shared by all rows and copied
     * into each RespondAdapter when a row is bound.
     */
    public final ArrayList students;
    public final ArrayList responses;
    public final String courseId;
    public final String taskId;
    public final String sectionId;
    /**
     * -1 means no row is open; toggleExpanded changes expandedPosition and expanded together.
     */
    public int expandedPosition = -1;
    public boolean expanded = false;
    public boolean ratingsVisible = false;
    public boolean autoScroll = true;
    /** True while a student's answers are being fetched (cleared by the answers callback). */
    public boolean loading = false;

    /**
     * Arguments are stored under other names: alumnoId goes to taskId, leccionId to sectionId, and
     * asignaturaId to courseId. onBindViewHolder then passes them on as filterSubject,
     * filterTeacher and filterStatus.
     */
    public QualifyStudentsAdapter(QualifyTaskListStudents activity, String alumnoId, String leccionId, String asignaturaId){
        this.activity = activity;
        this.students = new ArrayList();
        this.responses = new ArrayList();
        this.taskId = alumnoId;
        this.sectionId = leccionId;
        this.courseId = asignaturaId;
    }

    @Override
    public final int getItemCount(){
        return students.size();
    }

    @Override
    public final int getItemViewType(int position){
        // Every row reports type 1, the only type onCreateViewHolder can inflate; any other type throws.
        return 1;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,int viewType){
        switch(viewType){
            case 1:{
                View view = LayoutInflater.from(activity).inflate(2131558707, parent, false);
                return new SectionViewHolder(view);
            }
            default:{
                throw  new RuntimeException(StringBuilderFactory.concat("El tipo ",viewType," no es de tipo funcional aqui"));
            }
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int pos){
        if(holder instanceof SectionViewHolder){
            Student item = ((Student)students.get(pos));
            String studentName = AppHelper.toTitleCase(item.getDesAlu());
            studentName += "("+item.getCodeAlu()+")";
            ((SectionViewHolder)holder).titleText.setText(studentName);
            String status;
            // A student with no responses reads "Sin responder", one with responses but an empty
            // FecCal reads "Sin calificar", and one with a FecCal reads "Calificado". For example,
            // CanRes 2 with FecCal "" gives "Sin calificar".
            if(item.getCanRes() > 0){
                if(!item.getFecCal().isEmpty()){
                    status = "Calificado";
                }else{
                    status = "Sin calificar";
                }
            }else{
                status = "Sin responder";
            }
            ((SectionViewHolder)holder).dateText.setText(status);
            String text = String.valueOf(item.getCanRes());
            ((SectionViewHolder)holder).countText.setText(text);
            ((SectionViewHolder)holder).subtitleText.setText(item.getPunObt());

            // A row opens only when it is the recorded position and expanded is true; every other
            // bind collapses it, because recycled holders keep their earlier state.
            if(expandedPosition == pos && expanded){
                ((SectionViewHolder)holder).expandableLayout.setExpanded(true);
            }else{
                ((SectionViewHolder)holder).expandableLayout.setExpanded(false);
            }

            ((SectionViewHolder)holder).shimmerList.setLayoutManager(new LinearLayoutManager(activity));

            AssistanceCallback tag = new AssistanceCallback(QualifyStudentsAdapter.this, (SectionViewHolder)holder,pos);

            RespondAdapter adapter = new RespondAdapter(activity);
            adapter.filterStart = item.getIdGesAca();
            adapter.filterEnd = item.getTipNot().toString();
            adapter.callback = tag;
            adapter.filterSubject = taskId;
            adapter.filterTeacher = sectionId;
            adapter.filterStatus = courseId;
            ((SectionViewHolder)holder).shimmerList.setAdapter(adapter);
            adapter.showGrade = ratingsVisible;
            adapter.respondList.addAll(responses);
            adapter.notifyDataSetChanged();
            // autoScroll here only chooses between showing and hiding the shimmer placeholder, and
            // toggleExpanded sets it to true before rebinding.
            if(autoScroll){
                ((SectionViewHolder)holder).shimmerList.showShimmer();
            }else{
                ((SectionViewHolder)holder).shimmerList.hideShimmer();
            }
            ((SectionViewHolder)holder).cardView.setOnClickListener(new ItemClickListener(this,pos,14));

            String imageUrl =  AppHelper.buildImageUrl(activity, item.getCodeAlu(),"_MASCULINO","I");
            // Glide loads through the application context and shows the avatar drawable when the
            // image fails to load.
            Glide.with(activity.getApplicationContext())
                    .load(imageUrl)
                    .error(pe.telbevio.R.drawable.avatar)
                    .into(((SectionViewHolder)holder).avatarImage);
        }
    }

    public final void toggleExpanded(int pos){
        Window window = activity.getWindow();
        // Block touches while the expanded item changes
        window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        // Tapping the open row closes it, and tapping another row moves the open position there.
        // With row 2 open, tapping 5 sets expandedPosition to 5 and rebinds rows 2 and 5; tapping
        // 5 again sets it to -1 and rebinds only 5.
        int previousPos = expandedPosition;
        if(previousPos == pos){
            expandedPosition = -1;
            expanded = false;
        }else{
            expandedPosition = pos;
            expanded = true;
        }
        autoScroll = true;
        // Clearing responses before the rebinds means each rebound row starts with an empty
        // response list.
        responses.clear();
        if(previousPos != -1){
            if(previousPos != pos){
                notifyItemChanged(previousPos);
            }
        }
        notifyItemChanged(pos);
        // The touch block ends here, since notifyItemChanged only schedules the rebinds, which run
        // on a later layout pass.
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        if(expanded){
            Student student = (Student)students.get(pos);
            TaskResponsesCallback callback = new TaskResponsesCallback(this, pos, 1);
            // The request is sent only when a row opens, and its callback receives this adapter,
            // the row position and tag 1.
            com.android.volley.toolbox.JsonObjectRequest request = ApiRequests.requestTaskResponses(callback, "0", student.getIdAluCicLec(), student.getIdGesAca(),AppHelpers.getUrlSchool(activity.getApplicationContext()),AppHelpers.getUrlSchool2(activity.getApplicationContext()),AppHelpers.getIdPeople(activity.getApplicationContext()),AppHelpers.getIdSchoolYear(activity.getApplicationContext()), false,AppHelpers.getToken(activity.getApplicationContext()));
            CallbackHandler.getInstance(activity.getApplicationContext()).addRequest(request);
        }
    }
}
