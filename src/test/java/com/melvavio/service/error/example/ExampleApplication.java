/*
 * Starts a Spring context and divides pairs of command-line numbers with Calculator, whose divide
 * is marked @ErrorCatch. CalculatorErrors answers the ArithmeticException and
 * IllegalArgumentException that the division can throw, so divide returns a message instead.
 */
package com.melvavio.service.error.example;

import com.melvavio.service.error.ErrorCatch;
import com.melvavio.service.error.ErrorController;
import com.melvavio.service.error.ErrorHandle;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.stereotype.Service;

// Divides each pair of its arguments; the handlers below answer what the division throws
@SpringBootApplication
public class ExampleApplication {

    public static void main(String[] args) {
        Calculator calculator = SpringApplication.run(ExampleApplication.class, args).getBean(Calculator.class);
        // Takes arguments two at a time and skips an unpaired last one, so "8 2 1" prints only "8
        // / 2: 4".
        for (int i = 0; i + 1 < args.length; i += 2) {
            System.out.println(args[i] + " / " + args[i + 1] + ": " + calculator.divide(args[i], args[i + 1]));
        }
    }

    @Service
    public static class Calculator {

        @ErrorCatch
        public String divide(String dividend, String divisor) {
            // Integer division truncates, so "7" and "2" give "3"; "0" as divisor throws
            // ArithmeticException.
            return String.valueOf(Integer.parseInt(dividend) / Integer.parseInt(divisor));
        }
    }

    @ErrorController
    public static class CalculatorErrors {

        @ErrorHandle
        public String arithmetic(ArithmeticException exception) {
            return "cannot divide: " + exception.getMessage();
        }

        // Also answers NumberFormatException, its subclass
        @ErrorHandle
        public String illegalArgument(IllegalArgumentException exception) {
            return "not a number: " + exception.getMessage();
        }
    }
}
