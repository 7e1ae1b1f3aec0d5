/*
 * Asks the backend for the exam questions through AnswerModel and checks that the LiveData
 * receives a list that is not empty.
 */
package sol.client.com.model;

import static org.junit.Assert.assertFalse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import sol.client.com.TestBackend;

/** The exam's questions come from the backend through AnswerModel. */
@RunWith(RobolectricTestRunner.class)
public class AnswerModelTest {

    @Before
    public void backend() {
        // This starts the backend and sets the base URL properties before the model sends
        // anything.
        TestBackend.get();
    }

    @Test
    public void questionsArrive() {
        AnswerModel model = new AnswerModel();
        model.getUserQuestions();
        TestBackend.await(() -> model.userQuestionsSuccess.getValue() != null);
        assertFalse(model.userQuestionsSuccess.getValue().isEmpty());
    }
}
